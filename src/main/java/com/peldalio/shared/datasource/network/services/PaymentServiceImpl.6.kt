package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.payment.NativeFormRequest
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.SubmitFormRequest
import com.peldalio.shared.datasource.network.model.payment.SubmitReceiptRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

internal class PaymentServiceImpl(
    private val paymentService: BaseService,
) : PaymentService {
    override suspend fun submitForm(
        intentId: String,
        currentSelectedMethod: String,
        cardFields: Map<String, String>?,
        billingFields: Map<String, String>?,
        shippingFields: Map<String, String>?,
        vaultData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {
        DefaultLogManager.info("Start submitting form for intent ID: $intentId with method: $currentSelectedMethod")
        // Only the card field keys are logged, never their values, unlike billing and shipping
        // fields, which are logged whole.
        DefaultLogManager.debug("Card Fields: ${cardFields?.keys}")
        DefaultLogManager.debug("Billing Fields: $billingFields")
        DefaultLogManager.debug("Shipping Fields: $shippingFields")
        DefaultLogManager.debug("Card Embed: $vaultData")
        // saveCard only overrides the flag when both it and vaultData are non-null; a null
        // saveCard keeps the flag already in vaultData, and with no vaultData the flag is dropped.
        val finalVaultData =
            vaultData?.let { data -> saveCard?.let { data.copy(saveCard = it) } ?: data }

        // Every section is always sent, as an empty map or a default VaultData when absent, so the
        // body never has null fields for these keys.
        val nativeForm =
            NativeFormRequest(
                cardFields = cardFields ?: emptyMap(),
                billingFields = billingFields ?: emptyMap(),
                shippingFields = shippingFields ?: emptyMap(),
                vaultData = finalVaultData ?: VaultData()
            )
        DefaultLogManager.debug("Native Form card fields: ${cardFields?.keys}")
        val type = Type.PAYMENT
        DefaultLogManager.debug(
            "Sending POST request to end point: ${type.resultSuffix}$intentId/$currentSelectedMethod/"
        )
        return try {
            val builder = RequestBuilder()
            // The path is the payment suffix, then the intent ID, then the method, ending in a
            // slash, e.g. suffix + "42/card/".
            builder.endpoint("${type.resultSuffix}$intentId/$currentSelectedMethod/")
            val requestBody =
                SubmitFormRequest(
                    nativeForm,
                    installmentPlanId = installmentPlanData?.id,
                    selectedIssuerCode = installmentPlanData?.issuerCode
                )
            // A fresh builder has no body yet, so this check only fails if content is added
            // between creation and here; it keeps a single JSON body per request.
            check(builder.contents.none { it is RequestContent.Body }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            builder.contents.add(
                RequestContent.Body(
                    requestBody,
                    jsonWithIgnoredUnknownKeys.encodeToString(SubmitFormRequest.serializer(), requestBody)
                )
            )
            // The body is read as a raw JsonElement first and then decoded with the lenient Json
            // instance, so unknown response keys are ignored instead of failing the call.
            val response =
                paymentService.httpClient
                    .preparePost(paymentService.buildRequest(builder, HttpMethod.Post))
                    .execute()
                    .body<JsonElement>()
            // The qualified-name comparison is a generic Unit-return guard applied to a concrete
            // type; PaymentIntentData never equals Unit, so the decode branch is the one taken.
            if (PaymentIntentData::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentIntentData
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString(PaymentIntentData.serializer(), response.toString())
            }
        } catch (error: Throwable) {
            DefaultLogManager.error("Failed to submit form for intent ID: $intentId", error)
            throw error
        }.also { response ->
            DefaultLogManager.verbose("Response after submitting form: $response")
            DefaultLogManager.info("Successfully submitted form for intent ID: $intentId")
        }
    }

    override suspend fun submitReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>?
    ): PaymentInformation {
        DefaultLogManager.info("Start submitting receipt for payment intent ID: $paymentIntentId")
        val type = Type.PAYMENT
        DefaultLogManager.debug("Sending POST request to end point: ${type.resultSuffix}$paymentIntentId/receipt/")

        DefaultLogManager.debug("Receipt: $receipt")
        DefaultLogManager.debug("receipt billing data: $receiptBillingData")

        // Missing billing data becomes an empty map, so the request always carries that field.
        val requestBody = SubmitReceiptRequest(receipt, receiptBillingData ?: emptyMap())
        DefaultLogManager.debug("Request Body: $requestBody")
        return try {
            val builder = RequestBuilder()
            builder.endpoint("${type.resultSuffix}$paymentIntentId/receipt/")
            check(builder.contents.none { it is RequestContent.Body }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            builder.contents.add(
                RequestContent.Body(
                    requestBody,
                    jsonWithIgnoredUnknownKeys.encodeToString(SubmitReceiptRequest.serializer(), requestBody)
                )
            )
            val response =
                paymentService.httpClient
                    .preparePost(paymentService.buildRequest(builder, HttpMethod.Post))
                    .execute()
                    .body<JsonElement>()
            if (PaymentInformation::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentInformation
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString(PaymentInformation.serializer(), response.toString())
            }
        } catch (error: Throwable) {
            DefaultLogManager.error("Failed to submit receipt for payment intent ID: $paymentIntentId", error)
            throw error
        }.also { response ->
            DefaultLogManager.verbose("Response after submitting receipt: $response")
            DefaultLogManager.info("Successfully submitted receipt for payment intent ID: $paymentIntentId")
        }
    }

}
