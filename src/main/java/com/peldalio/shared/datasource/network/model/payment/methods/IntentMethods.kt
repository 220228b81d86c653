/*
 * Holds the lists of payment options decoded by kotlinx.serialization from snake_case JSON keys,
 * and carries them between Android components in a hand-written Parcel format. writeToParcel and
 * CREATOR.createFromParcel walk the five lists in the same fixed order. A Parcel has no field
 * names, so each read must consume exactly what the matching write produced. Each list is framed
 * as a presence flag, then a size, then each item's own data, so null and empty lists stay
 * distinct after a round trip.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every list defaults to null, so a response that omits a key still decodes; null here means
 * absent, not empty.
 */
@Serializable
data class IntentMethods
    (
    @SerialName("customer_balances")
    val customerBalances: List<CustomerBalance>? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethod>? = null,
    @SerialName("express_methods")
    val expressMethods: List<ExpressMethod>? = null,
    @SerialName("saved_cards")
    val savedCards: List<SavedCard>? = null,
    @SerialName("payout_methods")
    val payoutMethods: List<PayoutMethod>? = null
) : Parcelable {
    // Returns 0 because no field is parcelled as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Each list is written as Int 1, then Int size, then its items, or as a lone Int 0 when
        // null. For example, savedCards = [x, y] writes 1, 2, x's data, y's data, while an empty
        // list writes 1, 0 and reads back as an empty list rather than null.
        parcel.apply {
            customerBalances?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it) {
                    // Items are written inline into the same parcel with the same flags, with no
                    // class name ahead of them, so the reader must know each item type up front.
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            paymentMethods?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            expressMethods?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            savedCards?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            payoutMethods?.let {
                writeInt(1)
                writeInt(it.size)
                for (item in it) {
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentMethods> {
            override fun newArray(size: Int): Array<IntentMethods?> {
                return arrayOfNulls(size)
            }

            // Reads the lists in exactly the order writeToParcel wrote them; changing the order on
            // either side shifts every later read and misparses the rest of the parcel.
            override fun createFromParcel(parcel: Parcel): IntentMethods {
                val customerBalances =
                    if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        val itemList =
                            ArrayList<CustomerBalance>(count)
                        repeat(count) {
                            itemList.add(
                                parcelableCreator<CustomerBalance>().createFromParcel(parcel)
                            )
                        }
                        itemList
                    } else {
                        null
                    }
                val paymentMethods =
                    if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        val itemList = ArrayList<PaymentMethod>(count)
                        repeat(count) {
                            itemList.add(
                                parcelableCreator<PaymentMethod>().createFromParcel(parcel)
                            )
                        }
                        itemList
                    } else {
                        null
                    }
                val expressMethods =
                    if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        val itemList = ArrayList<ExpressMethod>(count)
                        repeat(count) {
                            itemList.add(
                                parcelableCreator<ExpressMethod>().createFromParcel(parcel)
                            )
                        }
                        itemList
                    } else {
                        null
                    }
                val savedCards =
                    if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        val itemList = ArrayList<SavedCard>(count)
                        repeat(count) {
                            itemList.add(
                                SavedCard.CREATOR.createFromParcel(parcel)
                            )
                        }
                        itemList
                    } else {
                        null
                    }
                val payoutMethods =
                    if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        val itemList = ArrayList<PayoutMethod>(count)
                        repeat(count) {
                            itemList.add(
                                parcelableCreator<PayoutMethod>().createFromParcel(parcel)
                            )
                        }
                        itemList
                    } else {
                        null
                    }
                return IntentMethods(
                    customerBalances = customerBalances,
                    paymentMethods = paymentMethods,
                    expressMethods = expressMethods,
                    savedCards = savedCards,
                    payoutMethods = payoutMethods
                )
            }
        }
    }
}
