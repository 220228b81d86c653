/*
 * Holds the data for one payout intent: it is decoded from JSON with kotlinx.serialization, and
 * snake_case keys are mapped onto the camelCase properties. The same object can be passed between
 * Android components as a Parcelable, using a hand-written writeToParcel and a matching Creator.
 * Each nullable non-string field is written as an int presence flag, followed by its value only
 * when the flag is 1. Creator must read fields in exactly the order writeToParcel writes them,
 * because the parcel has no field names.
 */
package com.peldalio.shared.datasource.network.model.payout

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import com.peldalio.shared.datasource.network.model.payment.IntentMethodItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a JSON key is missing, isLive and formOnly default to false and every other property
 * defaults to null.
 */
@Serializable
data class PayoutIntentData(
    val amount: Double? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = false,
    @SerialName("max_payout_amount")
    val maxPayoutAmount: Double? = null,
    val id: String? = null,
    val secret: String? = null,
    @SerialName("form_only")
    val formOnly: Boolean? = false,
    @SerialName("payout_methods")
    val payoutMethods: List<IntentMethodItem>? = null,
    val status: IntentStatus? = null,
    @SerialName("hide_amount_sidebar")
    val hideAmountSidebar: Boolean? = null,
    @SerialName("hide_header")
    val hideHeader: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * A null number writes only 0, while amount = 12.5 writes 1 and then 12.5, so the reader
     * checks the flag before reading a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        // writeString stores null itself, so the string fields need no presence flag.
        parcel.writeString(amountCurrency)
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans go out as ints after the flag, so null, false and true become [0], [1,0]
            // and [1,1].
            parcel.writeInt(if (isLive) 1 else 0)
        }
        if (maxPayoutAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxPayoutAmount)
        }
        parcel.writeString(id)
        parcel.writeString(secret)
        if (formOnly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (formOnly) 1 else 0)
        }
        if (payoutMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the items so the reader knows how many to read. An empty list
            // writes [1,0] and comes back as an empty list, not null.
            parcel.writeInt(payoutMethods.size)
            payoutMethods.forEach { it.writeToParcel(parcel, flags) }
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status is written inline, right after its flag, in the status object's own
            // layout.
            status.writeToParcel(parcel, flags)
        }
        if (hideAmountSidebar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideAmountSidebar) 1 else 0)
        }
        if (hideHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideHeader) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutIntentData> = Creator()
    }

    /**
     * Adding, removing or reordering a field on one side only shifts every later read.
     */
    class Creator : Parcelable.Creator<PayoutIntentData> {
        override fun createFromParcel(parcel: Parcel): PayoutIntentData {
            val amount: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val amountCurrency: String? = parcel.readString()
            val isLive: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val maxPayoutAmount: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val id: String? = parcel.readString()
            val secret: String? = parcel.readString()
            val formOnly: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val payoutMethods: ArrayList<IntentMethodItem>? = if (parcel.readInt() == 0) {
                null
            } else {
                // n both presizes the list and sets how many items are read.
                val n = parcel.readInt()
                ArrayList<IntentMethodItem>(n).apply {
                    repeat(n) {
                        // Each item is rebuilt from the parcel's current position, in the order
                        // the items were written.
                        add(parcelableCreator<IntentMethodItem>().createFromParcel(parcel))
                    }
                }
            }
            val status: IntentStatus? = if (parcel.readInt() == 0) {
                null
            } else {
                IntentStatus.CREATOR.createFromParcel(parcel)
            }
            val hideAmountSidebar: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val hideHeader: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return PayoutIntentData(
                amount,
                amountCurrency,
                isLive,
                maxPayoutAmount,
                id,
                secret,
                formOnly,
                payoutMethods,
                status,
                hideAmountSidebar,
                hideHeader
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable contract expects.
         */
        override fun newArray(size: Int): Array<PayoutIntentData?> = arrayOfNulls(size)
    }
}
