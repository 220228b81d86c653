/*
 * Holds card details decoded from JSON, with snake_case keys mapped to camelCase properties, and
 * can be passed between Android components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a key that is missing or null in the JSON
 * decodes to null instead of failing deserialization.
 */
@Serializable
@Parcelize
data class CardTokenData(
    val bin: String? = null,
    val brand: String? = null,
    // Maps to `card_holder_name` from the JSON response
    @SerialName("card_holder_name")
    val cardHolderName: String? = null,
    val country: String? = null,
    @SerialName("expiry_month")
    val expiryMonth: String? = null,
    @SerialName("expiry_year")
    val expiryYear: String? = null,
    val issuer: String? = null,
    @SerialName("last_4")
    val last4: String? = null,
    val logo: String? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<String>? = null,
    @SerialName("requires_cvv")
    val requiresCvv: Boolean? = null
) : Parcelable
