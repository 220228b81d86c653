/*
 * Holds native wallet payment settings decoded from snake_case JSON, passable between Android
 * components as a Parcelable, and turns them into the Apple Pay or Google Pay form chosen by a
 * method string.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON decodes to null.
 */
@Serializable
@Parcelize
data class NativePaymentData(
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("merchant_id")
    val merchantId: String? = null,
    @SerialName("currency_code")
    val currencyCode: String? = null,
    @SerialName("supported_regions")
    val supportedRegions: List<String>? = null,
    val amount: Double? = null,
    @SerialName("supported_networks")
    val supportedNetworks: List<String>? = null,
    val gateway: String? = null,
    @SerialName("gateway_merchant_id")
    val gatewayMerchantID: String? = null,
    @SerialName("merchant_name")
    val merchantName: String? = null,
    @SerialName("method_id")
    val methodID: String? = null,
    @SerialName("supported_capabilities")
    val merchantCapabilities: List<String>? = null,

    ) : Parcelable

/**
 * The match is exact and case-sensitive, so "apple_pay" or any other unknown string yields null.
 */
fun NativePaymentData.toNativePayData(method: String): NativePayData? {
    return if (method == "APPLE_PAY") {
        // Gateway fields and merchant name are dropped here, and the arguments are positional.
        NativePayData.ApplePayData(
            countryCode,
            merchantId,
            currencyCode,
            supportedRegions,
            amount,
            supportedNetworks,
            methodID,
            merchantCapabilities
        )
    } else if (method == "GOOGLE_PAY") {
        // Regions, networks, method ID and capabilities are left out for this variant.
        NativePayData.GooglePay(
            countryCode,
            gateway,
            currencyCode,
            amount,
            gatewayMerchantID,
            merchantId,
            merchantName
        )
    } else {
        return null
    }
}
