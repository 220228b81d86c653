/*
 * Enumerates the kinds of payment method, each spelled three ways: the constant name used in
 * parcels, the snake_case SerialName used in JSON, and the camelCase type that from matches
 * against.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MethodType(
    val type: String
) : Parcelable {
    @SerialName("express_method")
    EXPRESS_METHOD("expressMethod"),

    @SerialName("customer_balance")
    CUSTOMER_BALANCE("customerBalance"),

    @SerialName("saved_card")
    SAVE_CARD("savedCard"),

    @SerialName("payment_method")
    PAYMENT_METHOD("paymentMethod"),

    @SerialName("payout_method")
    PAYOUT_METHOD("payoutMethod");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Writes the constant name, e.g. "SAVE_CARD", which createFromParcel turns back with
        // valueOf; if the string read there is null, checkNotNull throws.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MethodType> {
            override fun newArray(size: Int): Array<MethodType?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): MethodType {
                return valueOf(checkNotNull(parcel.readString()))
            }
        }

        /**
         * Matches on type only, so from("savedCard") gives SAVE_CARD, while from("saved_card") or
         * any unknown text falls back to PAYMENT_METHOD.
         */
        fun from(methodName: String): MethodType {
            return MethodType.entries.find { it.type == methodName } ?: PAYMENT_METHOD
        }
    }
}
