/*
 * Carries a card CVV with an optional installment plan ID and issuer code, mapped to the JSON keys
 * installment_id and issuer_code, and copies all three through a Parcel as strings in a fixed
 * order.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitCardCVV(
    val cvv: String,
    @SerialName("installment_id") val installmentPlanID: String? = null,
    @SerialName("issuer_code") val issuerCode: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Null optional fields are written as null strings and come back as null.
            writeString(cvv)
            writeString(installmentPlanID)
            writeString(issuerCode)
        }
    }

    class Creator : Parcelable.Creator<SubmitCardCVV> {

        override fun createFromParcel(source: Parcel): SubmitCardCVV {
            // Reads must follow the write order cvv, installmentPlanID, issuerCode; !! throws
            // NullPointerException if the first string is null.
            val cvv = source.readString()!!
            val installmentPlanID = source.readString()
            val issuerCode = source.readString()
            return SubmitCardCVV(
                cvv = cvv,
                installmentPlanID = installmentPlanID,
                issuerCode = issuerCode
            )
        }

        override fun newArray(size: Int): Array<SubmitCardCVV?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitCardCVV> = Creator()
    }
}
