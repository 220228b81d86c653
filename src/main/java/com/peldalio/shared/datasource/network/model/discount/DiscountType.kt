/*
 * Lists the two discount kinds; JSON carries them as "amount" or "percentage", while a Parcel
 * carries the constant name.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DiscountType(val type: String) : Parcelable {
    @SerialName("amount")
    AMOUNT("amount"),

    @SerialName("percentage")
    PERCENTAGE("percentage");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountType> = object : Parcelable.Creator<DiscountType> {

            override fun newArray(size: Int): Array<DiscountType?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): DiscountType {
                // valueOf needs the constant name that writeToParcel writes, e.g. "AMOUNT"; the
                // lower-case type string or a null throws here.
                return valueOf(source.readString()!!)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
