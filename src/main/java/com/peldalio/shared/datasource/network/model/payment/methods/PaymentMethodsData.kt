/*
 * Holds the lists of a payment methods payload, mapping each snake_case JSON key to a property.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.IntentMethodItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every list defaults to null, so a key missing from the JSON decodes as null instead of failing.
 */
@Serializable
@Parcelize
data class PaymentMethodsData(
    @SerialName("payment_methods")
    val paymentMethods: List<IntentMethodItem>? = null,
    @SerialName("express_methods")
    val expressMethods: List<IntentMethodItem>? = null,
    @SerialName("saved_cards")
    val savedCards: List<SavedCard>? = null,
    @SerialName("customer_balances")
    val customerBalances: List<CustomerBalance>? = null,
) : Parcelable
