/*
 * Bundles a total amount with its list of fee items for JSON and for a Parcel, where the amount
 * string comes first, then a list flag, a count and each FeeItem in order.
 */
package com.peldalio.shared.datasource.network.model.fees

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FeesData(
    val amount: String? = null,
    val fees: List<FeeItem>? = null,
) : Parcelable {
    /**
     * Reading mirrors writeToParcel exactly; a 0 flag restores a null list, while flag 1 with
     * count 0 restores an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            (0 until size).map { FeeItem.CREATOR.createFromParcel(parcel) }
        } else null,
        
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.apply {
            writeString(amount)
            if (fees == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fees.size)
                fees.forEach { it.writeToParcel(p0, p1) }
            }
        }
    }

    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeesData> {
            override fun createFromParcel(parcel: Parcel) = FeesData(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FeesData?>(size)
        }
    }
}
