/*
 * Wraps one optional issuer code, read from the JSON key issuer_code. It is made Parcelable by
 * hand by writing and reading that single nullable string.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProviderRelatedFields(
    @SerialName("issuer_code")
    val issuerCode: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issuerCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderRelatedFields> = Creator()
    }

    class Creator : Parcelable.Creator<ProviderRelatedFields> {
        /**
         * Reads back the one string that writeToParcel wrote. A null issuer code stays null, since
         * writeString and readString both handle null.
         */
        override fun createFromParcel(parcel: Parcel): ProviderRelatedFields {
            return ProviderRelatedFields(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ProviderRelatedFields?> {
            return arrayOfNulls(size)
        }
    }
}
