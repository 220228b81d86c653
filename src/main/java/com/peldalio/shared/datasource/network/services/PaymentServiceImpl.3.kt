package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.PaymentMethodRequest
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlansResponse
import com.peldalio.shared.datasource.network.model.payment.methods.PaymentMethodResponse
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

/**
 * Wraps a BaseService, whose httpClient and buildRequest send each call; each method builds a
 * fresh RequestBuilder per request.
 */
internal class PaymentServiceImpl(
    private val paymentService: BaseService,
) : PaymentService {

    override suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String?,
    ): InstallmentPlansResponse {
        DefaultLogManager.info("Start fetching installment plans with amount: $amount, currency: $currency, first6Digits: $first6Digits")
        // A missing public key fails before any request is built, and outside the try, so it is
        // not logged as a fetch failure.
        val publicKey = PeldaLioStore.getPublicKey()
            ?: throw VaultCollectNetworkError.MissingPublicKey
        // The public key is written to the debug log in plain text.
        DefaultLogManager.debug("Using public key: $publicKey")

        return try {
            val requestBuilder = RequestBuilder().apply {
                endpoint("payments/installment_plans/")
                query("currency", currency)
                // Amount and first six digits are optional query parameters and are left out
                // entirely when null; currency is always sent.
                amount?.let { query("amount", it.toString()) }
                first6Digits?.let { query("first_six_digits", it) }
                header("X-PUBLIC-KEY", publicKey)
            }

            val jsonElement = paymentService.httpClient
                .get(paymentService.buildRequest(requestBuilder, HttpMethod.Get))
                .body<JsonElement>()

            // The response is read as a JsonElement and re-serialized to a string so that decoding
            // goes through the Json that ignores unknown keys, instead of the client's own content
            // negotiation.
            jsonWithIgnoredUnknownKeys.decodeFromString(
                InstallmentPlansResponse.serializer(),
                jsonElement.toString()
            ).also {
                DefaultLogManager.verbose("Response after fetching installment plans: $it")
                DefaultLogManager.info("Successfully fetched installment plans")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch installment plans", e)
            throw e
        }
    }

    override suspend fun getMethods(
        publicKey: String,
        currency: String,
        amount: Double?,
        customer: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue>?,
    ): PaymentMethodResponse {
        DefaultLogManager.info("getMethods called with the following inputs:")
        DefaultLogManager.debug("publicKey: $publicKey")
        DefaultLogManager.debug("currency: $currency")
        DefaultLogManager.debug("amount: ${amount ?: "Not provided"}")
        DefaultLogManager.debug("customer: ${customer ?: "Not provided"}")
        DefaultLogManager.debug("flowId: ${flowId ?: "Not provided"}")
        DefaultLogManager.debug("operation: ${operation ?: "Not provided"}")
        DefaultLogManager.debug("customFields: ${customFields ?: "Not provided"}")
        DefaultLogManager.debug("Sending GET request to endpoint: accounts/payment_methods/")

        val request = PaymentMethodRequest(
            currency,
            amount,
            customer,
            flowId,
            operation,
            customFields
        )

        // The response is logged only after the try completes, so a decode failure is reported
        // under the same error message as a network failure.
        val paymentResponse: PaymentMethodResponse = try {
            val requestBuilder = RequestBuilder().apply {
                endpoint("accounts/payment_methods/")
                header("X-PUBLIC-KEY", publicKey)
                // The builder is new, so no Body exists yet; the check only guards against a
                // second body being added before this line.
                check(contents.none { it is RequestContent.Body }) {
                    "You can pass only one body data inside the request"
                }
                header("Content-Type", "application/json")
                // The body carries both the request object and its pre-encoded JSON string,
                // encoded with the same lenient Json used for decoding.
                contents.add(
                    RequestContent.Body(
                        request,
                        jsonWithIgnoredUnknownKeys.encodeToString(PaymentMethodRequest.serializer(), request)
                    )
                )
            }

            val jsonElement = paymentService.httpClient
                .post(paymentService.buildRequest(requestBuilder, HttpMethod.Post))
                .body<JsonElement>()

            // A Unit result has no body to decode
            if (PaymentMethodResponse::class.qualifiedName == Unit::class.qualifiedName) {
                Unit as PaymentMethodResponse
            } else {
                jsonWithIgnoredUnknownKeys.decodeFromString(
                    PaymentMethodResponse.serializer(),
                    jsonElement.toString()
                )
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get methods with public key: $publicKey", e)
            throw e
        }

        DefaultLogManager.verbose("Response after getting methods: $paymentResponse")
        DefaultLogManager.info("Successfully getting methods")
        return paymentResponse
    }

    override suspend fun getPaymentInformation(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start fetching payment information for intent ID: $paymentIntentId")
        // Payment information always uses the PAYMENT intent type; the endpoint is its
        // resultSuffix followed by the intent ID and a trailing slash.
        Type.PAYMENT.let { intentType ->

            DefaultLogManager.debug("Sending GET request to end point: ${intentType.resultSuffix}$paymentIntentId")

            val paymentIntentData: PaymentIntentData = try {
                // No X-PUBLIC-KEY header is set here, unlike the other two calls.
                val requestBuilder = RequestBuilder().apply {
                    endpoint("${intentType.resultSuffix}$paymentIntentId/")
                }

                val jsonElement = paymentService.httpClient
                    .get(paymentService.buildRequest(requestBuilder, HttpMethod.Get))
                    .body<JsonElement>()

                jsonWithIgnoredUnknownKeys.decodeFromString(
                    PaymentIntentData.serializer(),
                    jsonElement.toString()
                )
            } catch (e: Throwable) {
                DefaultLogManager.error("Failed to fetch payment information for intent ID: $paymentIntentId", e)
                throw e
            }

            DefaultLogManager.verbose("Payment information response: $paymentIntentData")
            DefaultLogManager.info("Successfully fetched payment information for intent ID: $paymentIntentId")
            return paymentIntentData
        }
    }
}
