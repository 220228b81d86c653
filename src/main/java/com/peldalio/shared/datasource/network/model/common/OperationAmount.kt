/*
 * Carries an optional currency and amount, both nullable, and flattens them into an Android
 * parcel. writeToParcel and createFromParcel must read and write fields in the same order. An int
 * flag marks whether the amount is present, because a Parcel double cannot hold null.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OperationAmount(
    val currency: String? = null,
    val value: Double? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(currency)

        // A flag of 0 means null, and 1 means a double follows; for example, value 12.5 writes
        // currency, 1, then 12.5.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperationAmount> =
            object : Parcelable.Creator<OperationAmount> {
                override fun createFromParcel(parcel: Parcel): OperationAmount {
                    // Named arguments are evaluated in the order written here, so currency is read
                    // before the flag, matching the write order.
                    return OperationAmount(
                        currency = parcel.readString(),
                        value = if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                    )
                }

                override fun newArray(size: Int): Array<OperationAmount?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
