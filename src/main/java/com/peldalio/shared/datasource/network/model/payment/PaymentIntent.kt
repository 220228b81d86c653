/*
 * Holds a payment intent decoded from JSON by kotlinx.serialization and lets it travel between
 * Android components as a hand-written Parcelable. writeToParcel emits the fields in constructor
 * order, and Creator.createFromParcel reads them back in that same order as positional constructor
 * arguments, so the two must always be edited together. Each nullable non-string field is preceded
 * by an int presence flag (0 for null, 1 for present), while strings rely on writeString and
 * readString carrying null themselves. Nested objects write their own bytes and are rebuilt by
 * their types' creators.
 */
package com.peldalio.shared.datasource.network.model.payment

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.IntentStatus
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.productItem.ProductItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any JSON key that is absent decodes without error;
 * SerialName maps the snake_case keys onto these properties.
 */
@Serializable
data class PaymentIntent(
    @SerialName("payment_methods")
    val paymentMethods: List<IntentMethodItem>? = null,
    val amount: String? = null,
    @SerialName("subtotal_amount")
    val subtotalAmount: String? = null,
    @SerialName("total_discounts")
    val totalDiscounts: String? = null,
    @SerialName("expiration_date")
    val expirationDate: String? = null,
    @SerialName("formatted_amount")
    val formattedAmount: Double? = null,
    @SerialName("amount_currency")
    val amountCurrency: String? = null,
    val secret: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = null,
    val id: String? = null,
    @SerialName("product_items")
    val productItems: List<ProductItem>? = null,
    val fees: List<FeeItem>? = null,
    val status: IntentStatus? = null,
    @SerialName("payment_status")
    val paymentStatus: PaymentStatus? = null
) : Parcelable {
    /**
     * Returns 0, declaring no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read contract for Creator.createFromParcel; inserting, removing
     * or reordering a field shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable lists are written as a presence flag, then the size, then the items
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethods.size)
            paymentMethods.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(amount)
        parcel.writeString(subtotalAmount)
        parcel.writeString(totalDiscounts)
        parcel.writeString(expirationDate)
        // A null Double writes only the flag 0; for example, 12.5 writes 1 and then 12.5.
        if (formattedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(formattedAmount)
        }
        parcel.writeString(amountCurrency)
        parcel.writeString(secret)
        // The Boolean takes a flag plus a value: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (isLive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        }
        parcel.writeString(id)
        if (productItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productItems.size)
            productItems.forEach { it.writeToParcel(parcel, flags) }
        }
        if (fees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fees.size)
            fees.forEach { it.writeToParcel(parcel, flags) }
        }
        // Single nested objects get a presence flag but no size, and then write their own fields.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        if (paymentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentStatus.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * mechanism looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentIntent> = Creator()
    }

    /**
     * Rebuilds a PaymentIntent by reading the values back in the exact order writeToParcel wrote
     * them.
     */
    class Creator : Parcelable.Creator<PaymentIntent> {
        override fun createFromParcel(parcel: Parcel): PaymentIntent {
            return PaymentIntent(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tmp: java.util.ArrayList<IntentMethodItem> = ArrayList(size)
                    for (i in 0 until size) {
                        // Each item reads exactly the bytes it wrote, which leaves the parcel
                        // positioned at amount once the loop ends.
                        tmp.add(parcelableCreator<IntentMethodItem>().createFromParcel(parcel))
                    }
                    tmp
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                     // Any non-zero int reads as true, which matches the 1 or 0 that writeToParcel
                     // writes.
                     parcel.readInt() != 0
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tmp: java.util.ArrayList<ProductItem> = ArrayList(size)
                    for (i in 0 until size) {
                        tmp.add(parcelableCreator<ProductItem>().createFromParcel(parcel))
                    }
                    tmp
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tmp: java.util.ArrayList<FeeItem> = ArrayList(size)
                    for (i in 0 until size) {
                        // Fee items are rebuilt through FeeItem's CREATOR field, which mirrors the
                        // FeeItem.writeToParcel calls made in writeToParcel.
                        tmp.add(FeeItem.CREATOR.createFromParcel(parcel))
                    }
                    tmp
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    IntentStatus.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<PaymentStatus>().createFromParcel(parcel)
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null; a size of 0 yields an empty
         * array.
         */
        override fun newArray(size: Int): Array<PaymentIntent?> {
            return Array(size) { null }
        }
    }
}
