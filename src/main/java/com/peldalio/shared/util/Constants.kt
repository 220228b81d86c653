/*
 * Shared string constants: payment method identifiers, a card number display mask, address field
 * names for the API, and HTTP header and response keys.
 */
package com.peldalio.shared.util

object Constants {

    const val APPLE_PAY = "APPLE_PAY"
    const val GOOGLE_PAY = "GOOGLE_PAY"
    const val SELFSERVE_WALLET = "SELFSERVE_WALLET"
    /**
     * Each # is one digit slot, so four groups of four and one of three hold up to 19 digits.
     */
    const val CARD_NUMBER_FORMAT = "#### #### #### #### ###"
    const val AREA_API_NAME_FILED = "area"
    const val CITY_API_NAME_FILED = "city"
    const val COUNTRY_API_NAME_FIELD = "country"
    const val STATE_API_NAME_FILED = "state"
    const val NATIVE_PAY_KEY = "native_pay"
    const val CVV_END_POINT = "cvv"
    const val BASE_VAULT_FORM =
        "https://vault-form.payhub.example/images/"
    const val PUBLIC_KEY_HEADER_KEY = "X-PUBLIC-KEY"
    const val STATUS_KEY = "status"
    const val SDK_VERSION_HEADER = "x-sdk-version"
    const val CP_VERSION_HEADER = "x-sdk-cp-version"
}
