/*
 * Carries card lookup details as optional strings defaulting to null, so partial JSON still
 * decodes.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys to camelCase properties; brand, issuer and product keep
 * their names.
 */
@Parcelize
@Serializable
data class LookupData(
    val brand: String? = null,
    @SerialName("card_type")
    val cardType: String? = null,

    @SerialName("first_six_digits")
    val firstSixDigits: String? = null,
    val issuer: String? = null,

    @SerialName("issuer_country")
    val issuerCountry: String? = null,

    @SerialName("issuer_country_code")
    val issuerCountryCode: String? = null,
    val product: String? = null,
) : Parcelable
