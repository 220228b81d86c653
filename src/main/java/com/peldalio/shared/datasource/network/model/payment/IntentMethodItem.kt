/*
 * Models one payment or payout method from a network response. It is decoded with
 * kotlinx.serialization and can be passed between Android components as a Parcelable. Since every
 * field has a default, keys missing from the JSON leave the defaults in place.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.ProviderExtraData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is needed for the experimental JsonNames, which lets methodName and method read
 * either the payment_ or the payout_ key. An absent confirmation_required gives false, but an
 * explicit JSON null gives null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Parcelize
@Serializable
data class IntentMethodItem(
    @SerialName("confirmation_required")
    val confirmationRequired: Boolean? = false,
    @SerialName("checkout_icons")
    val checkoutIcons: List<String>? = null,
    @JsonNames("payment_method_name", "payout_method_name")
    val methodName: String? = null,
    @JsonNames("payment_method", "payout_method")
    val method: String? = null,
    @SerialName("use_for_express_checkout")
    val useForExpressCheckout: Boolean? = null,
    @SerialName("has_customized_label")
    val hasCustomizedLabel: Boolean? = null,
    @SerialName("payment_method_hint")
    val methodHint: String? = null,
    @SerialName("required_billing_fields")
    val requiredBillingFields: List<FieldItem>? = null,
    @SerialName("required_shipping_fields")
    val requiredShippingFields: List<FieldItem>? = null,
    @SerialName("native_pay_data")
    val nativePaymentData: NativePaymentData? = null,
    @SerialName("provider_api_name")
    val providerApiName: String? = null,
    @SerialName("provider_name")
    val providerName: String? = null,
    @SerialName("provider_extra_data")
    val providerExtraData: ProviderExtraData? = null
) : Parcelable
