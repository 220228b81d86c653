/*
 * Holds an optional plan id and issuer code, and it can be serialized or parcelled. The parcel
 * stores only the two strings, id first and then issuerCode, with no presence flags, because
 * writeString and readString handle null themselves.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InstallmentPlanData(
    val id: String ? = null,
    val issuerCode: String ? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(issuerCode)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InstallmentPlanData> {
        /**
         * Reads in the same order writeToParcel wrote: id first, then issuerCode.
         */
        override fun createFromParcel(parcel: Parcel): InstallmentPlanData = InstallmentPlanData(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<InstallmentPlanData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentPlanData> = Creator()
    }
}
