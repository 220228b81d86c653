/*
 * Holds two card-form switches: whether the cardholder name is required (default false) and
 * whether card-number validation runs (default true). The switches can be carried through kotlinx
 * serialization or an Android Parcel.
 */
package com.peldalio.shared.securevault.models

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class CardFormConfiguration(
    val isCardHolderNameRequired: Boolean = false,
    val enableCardNumberValidation: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 in this order, and createFromParcel reads them in the
        // same order, so reordering either side swaps the flags. Any nonzero value read back
        // counts as true.
        parcel.writeInt(if (isCardHolderNameRequired) 1 else 0)
        parcel.writeInt(if (enableCardNumberValidation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CardFormConfiguration> {
        override fun createFromParcel(parcel: Parcel): CardFormConfiguration {
            return CardFormConfiguration(
                isCardHolderNameRequired = parcel.readInt() != 0,
                enableCardNumberValidation = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardFormConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
