/*
 * Enumerates method kinds; each carries a camelCase string distinct from its snake_case JSON name.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class LastUsedMethodType(val type: String) : Parcelable {
    /**
     * JSON encodes only the SerialName, not the type property.
     */
    @SerialName("customer_balance")
    CUSTOMER_BALANCE("customerBalance"),

    @SerialName("saved_card")
    SAVE_CARD("savedCard"),

    @SerialName("payment_method")
    PAYMENT_METHOD("paymentMethod"),
}
