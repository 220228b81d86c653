/*
 * Holds a payment intent snapshot that is decoded from JSON by kotlinx.serialization and passed
 * between Android components as a Parcelable with a hand-written parcel layout. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. Nullable fields written
 * directly are preceded by an int flag, 0 for null and 1 for present. The state, paymentStatus,
 * lastUsedMethod and list items go through writeParcelable/readParcelable, which store their own
 * null marker and class name.
 */
package com.peldalio.sdk.android.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LastUsedMethod
import com.peldalio.shared.datasource.network.model.payment.PaymentStatus
import com.peldalio.shared.datasource.network.model.productItem.ProductItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only three properties have SerialName; the others use their Kotlin property names as JSON keys.
 */
@Serializable
data class IntentDetails(
    @SerialName("selected_method") val selectedMethod: String? = null,
    val intent: IntentData?= null,
    val walletBalance: Double?= null,
    val transaction: TransactionData?= null,
    val state: IntentStateDetails?=null,
    @SerialName("payment_status") val paymentStatus: PaymentStatus?=null,
    val productItems: List<ProductItem>?=null,
    @SerialName("last_used_method")
    val lastUsedMethod: LastUsedMethod? = null,
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable machinery requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IntentDetails> = Creator()
    }

    class Creator : Parcelable.Creator<IntentDetails> {
        override fun createFromParcel(parcel: Parcel): IntentDetails {
            val selectedMethod = parcel.readString()
            // IntentData's body follows the flag with no class name, so it has to be read with
            // IntentData's own creator.
            val intent = if (parcel.readInt() == 0) null else IntentData.CREATOR.createFromParcel(parcel)
            val walletBalance = if (parcel.readInt() == 0) null else parcel.readDouble()
            val transaction = if (parcel.readInt() == 0) null else parcelableCreator<TransactionData>().createFromParcel(parcel)
            val state = parcel.readParcelable<IntentStateDetails>(IntentDetails::class.java.classLoader)
            val paymentStatus = parcel.readParcelable<PaymentStatus>(IntentDetails::class.java.classLoader)
            // For a two-item list the parcel holds 1, 2 and then two parcelables; an empty list
            // holds 1, 0.
            val productItems = if (parcel.readInt() == 0) null else ArrayList<ProductItem?>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<ProductItem>(IntentDetails::class.java.classLoader))
                }
            }
            val lastUsedMethod = parcel.readParcelable<LastUsedMethod>(IntentDetails::class.java.classLoader)
            @Suppress("UNCHECKED_CAST")
            return IntentDetails(
                selectedMethod,
                intent,
                walletBalance,
                transaction,
                state,
                paymentStatus,
                productItems as List<ProductItem>?,
                lastUsedMethod
            )
        }

        override fun newArray(size: Int): Array<IntentDetails?> = arrayOfNulls(size)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly, because reordering one field shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedMethod)
        if (intent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            intent.writeToParcel(parcel, flags)
        }

        if (walletBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(walletBalance)
        }

        if (transaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transaction.writeToParcel(parcel, flags)
        }

        parcel.writeParcelable(state, flags)
        parcel.writeParcelable(paymentStatus, flags)

        if (productItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written after the presence flag so the reader knows how many times to
            // loop.
            parcel.writeInt(productItems.size)
            productItems.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        parcel.writeParcelable(lastUsedMethod, flags)
    }
}
