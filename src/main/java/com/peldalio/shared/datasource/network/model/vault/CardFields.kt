package com.peldalio.shared.datasource.network.model.vault

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The card as typed, sent to the vault to be tokenized.
 */
@Serializable
data class CardFields(
    @SerialName("card_holder_name") val cardHolderName: String? = null,
    @SerialName("card_number") val cardNumber: String? = null,
    @SerialName("expiry_month") val expiryMonth: String? = null,
    @SerialName("expiry_year") val expiryYear: String? = null,
    val cvv: String? = null
)
