/*
 * Defines the card networks as an enum that can be passed in Android Parcels and serialized with
 * kotlinx.serialization. writeToParcel stores only the constant's name, and CREATOR restores it by
 * that name, so the two must stay in step.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class AllowedCards : Parcelable {

    AMEX,
    DISCOVER,
    INTERAC,
    JCB,
    MASTERCARD,
    VISA;

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllowedCards> {
            // Renaming a constant breaks parcels written earlier; a null or unknown name throws
            // here.
            override fun createFromParcel(source: Parcel): AllowedCards = valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AllowedCards>(size)
        }
    }
}
