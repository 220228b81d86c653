package com.peldalio.shared.datasource.network.model.payment
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.Redirect
import com.peldalio.shared.datasource.network.model.common.ProviderExtraData
import com.peldalio.shared.datasource.network.model.payment.installment.Plan
import com.peldalio.shared.datasource.network.model.payment.installment.PlanMetadata
import com.peldalio.shared.datasource.network.model.payment.installment.ProviderRelatedFields
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Returns an empty list when formFields or billingFields is null, and each item gets this action's
 * provider name, API name and extra data.
 */
fun IntentActionData.getBillingFields(): List<InputField> {
    val list = mutableListOf<InputField>()
    this.formFields?.billingFields?.forEach {
        list.add(it.toInputField(
            this.providerName,
            this.providerApiName,
            this.providerExtraData
        ))
    }
    return list
}

/**
 * Same as getBillingFields, but reads shippingFields.
 */
fun IntentActionData.getShippingFields(): List<InputField> {
    val list = mutableListOf<InputField>()
    this.formFields?.shippingFields?.forEach {
        list.add(it.toInputField(
            this.providerName,
            this.providerApiName,
            this.providerExtraData
        ))
    }
    return list
}

/**
 * Intent action data model
 *
 * @property transaction Transaction
 * @property redirect Redirect
 * @property nativePaymentData Native payment data
 * @property formFields Form fields
 * @property formTitle Form title
 * @property retry Retry
 * @property iframeUrl Iframe url
 * @property uuid Uuid
 * @property providerId Provider id
 * @property providerExtraData Provider extra data
 * @property providerApiName Provider api name
 * @property providerName Provider name
 * @property cardTokenID Card token id
 * @property cardTokenData Card token data
 * @property paymentMethods Payment methods
 * @property plans Plans
 * @property providerRelatedFields Provider related fields
 * @property planMetadata Plan metadata
 */
@Parcelize
@Serializable
data class IntentActionData(
    val transaction: Transaction? = null,
    val redirect: Redirect? = null,
    @SerialName("native_pay_data")
    val nativePaymentData: NativePaymentData? = null,
    @SerialName("form_fields")
    val formFields: FormFields? = null,
    @SerialName("form_title")
    val formTitle: String? = null,
    val retry: Boolean? = null,
    @SerialName("iframe_url")
    val iframeUrl: String? = null,
    val uuid: String? = null,
    @SerialName("provider_id")
    val providerId: String? = null,
    @SerialName("provider_extra_data")
    val providerExtraData: ProviderExtraData? = null,
    @SerialName("provider_api_name")
    val providerApiName: String? = null,
    @SerialName("provider_name")
    val providerName: String? = null,
    @SerialName("card_token_id")
    val cardTokenID: String? = null,
    @SerialName("card_token_data")
    val cardTokenData: CardTokenData? = null,
    @SerialName("payment_methods")
    val paymentMethods: List<IntentMethodItem>? = null,
    val plans: List<Plan>? = null,
    @SerialName("provider_related_fields")
    val providerRelatedFields: ProviderRelatedFields? = null,
    @SerialName("plan_metadata")
    val planMetadata: PlanMetadata? = null
) : Parcelable
