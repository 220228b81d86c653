/*
 * Carries a receipt string plus optional billing data, serialized by kotlinx with the map under a
 * snake_case key and parcelled through a hand-written layout. writeToParcel and the private parcel
 * constructor must keep the same field order, and CREATOR hands unparcelling to that constructor.
 */
package com.peldalio.sdk.android.model.receipt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NativePayReceipt(
    val receipt: String,
    @SerialName("receipt_billing_data")
    val receiptBillingData: Map<String, String>? = null
) : Parcelable {
  // Reads the layout written by writeToParcel: receipt, a presence flag, then size and entries
  private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      if (parcel.readInt() == 0) null
      else parcel.readInt().let { size ->
        LinkedHashMap<String, String>(size).apply {
          repeat(size) { put(parcel.readString()!!, parcel.readString()!!) }
        }
      }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(receipt)
    val billingData = receiptBillingData
    // Flag 0 alone marks a null map, so it comes back null, not empty.
    if (billingData == null) {
      parcel.writeInt(0)
      return
    }
    // A two-entry map writes 1, 2, then key1, value1, key2, value2.
    parcel.writeInt(1)
    parcel.writeInt(billingData.size)
    billingData.forEach { (key, value) ->
      parcel.writeString(key); parcel.writeString(value)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NativePayReceipt> {
      override fun createFromParcel(parcel: Parcel) = NativePayReceipt(parcel)
      override fun newArray(size: Int) = arrayOfNulls<NativePayReceipt>(size)
    }
  }
}
