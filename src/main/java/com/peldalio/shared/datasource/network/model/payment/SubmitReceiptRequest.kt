/*
 * Carries a receipt string plus billing key/value pairs for submission, serializable to JSON and
 * parcelable by hand. The map is flattened into the parcel as a count followed by alternating keys
 * and values, and CREATOR rebuilds it in that same order.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SubmitReceiptRequest (
    @SerialName(value = "receipt") val receipt: String,
    @SerialName(value = "receipt_billing_data") val receiptBillingData: Map<String, String> = emptyMap()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receipt)
        // The count tells the reader how many pairs follow; for example, {"zip":"123"} is written
        // as receipt, 1, "zip", "123".
        dest.writeInt(receiptBillingData.size)
        for ((key, value) in receiptBillingData) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    public companion object CREATOR : Parcelable.Creator<SubmitReceiptRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SubmitReceiptRequest {
            // Throws if the parcel held null where the receipt should be.
            val receipt = parcel.readString()!!
            val size = parcel.readInt()
            // Entries are stored as read from the parcel, without null checks
            val receiptBillingData = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                val value = parcel.readString()
                receiptBillingData[key] = value
            }
            return SubmitReceiptRequest(receipt, receiptBillingData as Map<String, String>)
        }

        override fun newArray(size: Int): Array<SubmitReceiptRequest?> {
            return arrayOfNulls(size)
        }
    }
}
