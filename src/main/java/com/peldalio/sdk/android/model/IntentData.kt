/*
 * Holds one intent's amount, secret, expiry, live flag, id, status, fee list and totals, read from
 * JSON by kotlinx.serialization and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must match field for field in the same order.
 * Nullable amount, isLive and fees each start with a 0/1 presence int, and fees then adds a count.
 * Adding or moving a field on only one side shifts every later read.
 */
package com.peldalio.sdk.android.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.peldalio.shared.datasource.network.model.common.IntentStatus
import com.peldalio.shared.datasource.network.model.fees.FeeItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IntentData(
    val amount: AmountData? = null,
    val secret: String? = null,
    @SerialName("expiration_date")
    val expirationDate: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = null,
    val id: String? = null,
    val status: IntentStatus? = null,
    val fees: List<FeeItem>? = null,
    val totalDiscount: String? = null,
    val subtotalAmount: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (amount == null){
                writeInt(0)
            }
            else{
                writeInt(1)
                // Creator reads this back with the parcelableCreator generated for AmountData.
                amount.writeToParcel(parcel, flags)
            }
            writeString(secret)
            writeString(expirationDate)
            if (isLive == null){
                writeInt(0)
            }
            else{
                // A non-null flag takes two ints: false writes 1 then 0, so it comes back as false
                // rather than null.
                writeInt(1)
                writeInt(if (isLive) 1 else 0)
            }
            writeString(id)
            writeParcelable(status, flags)
            if (fees == null){
                writeInt(0)
            }
            else{
                // presence marker, then the element count read back by Creator
                writeInt(1)
                // An empty list writes 1 then 0 and comes back as an empty list, not null.
                writeInt(fees.size)
                for (fee in fees){
                    writeParcelable(fee, flags)
                }
            }
            writeString(totalDiscount)
            writeString(subtotalAmount)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentData> = Creator()
    }

    class Creator : Parcelable.Creator<IntentData> {
        override fun createFromParcel(parcel: Parcel): IntentData {
            return IntentData(
                amount = if (parcel.readInt() == 0) null else parcelableCreator<AmountData>().createFromParcel(parcel),
                secret = parcel.readString(),
                expirationDate = parcel.readString(),
                isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                id=parcel.readString(),
                status=parcel.readParcelable(IntentData::class.java.classLoader),
                fees= if (parcel.readInt() == 0) null else ArrayList<FeeItem>().also {
                        // The !! throws if any element reads back as null.
                        it.addAll(List(parcel.readInt()) {parcel.readParcelable<FeeItem>(IntentData::class.java.classLoader)!!})
                },
                totalDiscount=parcel.readString(),
                subtotalAmount=parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IntentData?> {
            return arrayOfNulls(size)
        }
    }

}
