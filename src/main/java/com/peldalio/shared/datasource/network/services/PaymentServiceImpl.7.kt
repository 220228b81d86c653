package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Every call catches Throwable only to log and rethrow it, which is why the generic-catch warning
 * is suppressed.
 */
@Suppress("TooGenericExceptionCaught")
internal class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {

    override suspend fun updateDiscount(intentId: String, discount: DiscountItem): DiscountResponse {
        DefaultLogManager.info("Start updating discount for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/discount/update/")
        DefaultLogManager.debug("Discount: $discount")
        // The discount is wrapped under a single "discount" key, so the encoded body is an object
        // of the form {"discount": {...}}.
        val body = mapOf("discount" to discount)
        DefaultLogManager.debug("Request Body: $body")
        return try {
            val builder = RequestBuilder()
            builder.endpoint("client/payments/intents/$intentId/discount/update/")
            // The builder was created two lines above with nothing added, so this check always
            // passes here; it keeps the rule that a request carries at most one Body entry.
            check(builder.contents.none { it is RequestContent.Body }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(
                MapSerializer(String.serializer(), DiscountItem.serializer()),
                body
            )
            // The Body entry holds both the original map and its pre-encoded JSON string, so the
            // JSON is fixed once before the request is built and is not serialized again.
            builder.contents.add(RequestContent.Body(body, bodyJson))
            // The response is read as a generic JsonElement first and then decoded with
            // jsonWithIgnoredUnknownKeys, so extra server fields do not fail decoding; a missing
            // required field still throws.
            val element = paymentService.httpClient
                .post(paymentService.buildRequest(builder, HttpMethod.Post))
                .body<JsonElement>()
            // Decode the raw JSON with the lenient parser that ignores unknown keys
            val response = jsonWithIgnoredUnknownKeys.decodeFromString(
                DiscountResponse.serializer(),
                element.toString()
            )
            DefaultLogManager.verbose("Response after updating discount: $response")
            DefaultLogManager.info("Successfully updated discount for payment intent ID: $intentId")
            response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to update discount for payment intent ID: $intentId", e)
            throw e
        }
    }

    override suspend fun updateFees(intentId: String, fees: List<FeeItem>): FeesResponse {
        DefaultLogManager.info("Start updating fees for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/fees/update/")
        DefaultLogManager.debug("Fees: $fees")
        // Fees are wrapped under a "fees" key as a list; an empty list is still sent, giving
        // {"fees": []}.
        val body = mapOf("fees" to fees)
        DefaultLogManager.debug("Request Body: $body")
        return try {
            val builder = RequestBuilder()
            builder.endpoint("client/payments/intents/$intentId/fees/update/")
            check(builder.contents.none { it is RequestContent.Body }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(
                MapSerializer(String.serializer(), ListSerializer(FeeItem.serializer())),
                body
            )
            builder.contents.add(RequestContent.Body(body, bodyJson))
            val element = paymentService.httpClient
                .post(paymentService.buildRequest(builder, HttpMethod.Post))
                .body<JsonElement>()
            // Decode the raw JSON with the lenient parser that ignores unknown keys
            val response = jsonWithIgnoredUnknownKeys.decodeFromString(
                FeesResponse.serializer(),
                element.toString()
            )
            DefaultLogManager.verbose("Response after updating fees: $response")
            DefaultLogManager.info("Successfully updated fees for payment intent ID: $intentId")
            response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to update fees for payment intent ID: $intentId", e)
            throw e
        }
    }

    override suspend fun usePaymentMethod(
        intentId: String,
        methodName: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {
        DefaultLogManager.info("Start using payment method '$methodName' for intent ID: $intentId")
        val type = Type.PAYMENT
        DefaultLogManager.debug("Sending POST request to end point: ${type.resultSuffix}$intentId/update-method/")
        // A null installmentPlanData leaves both planId and selectedIssuer null; useWalletBalance
        // may also be null and is passed on as given.
        val body = UpdateMethodRequest(
            methodName = methodName,
            useWalletBalance = useWalletBalance,
            planId = installmentPlanData?.id,
            selectedIssuer = installmentPlanData?.issuerCode
        )
        DefaultLogManager.debug("Request Body: $body")
        // Unlike the discount and fee calls, only the request and decode steps sit inside try, so
        // the success logs below run only after a response has decoded.
        val response = try {
            val builder = RequestBuilder()
            // The path is built from Type.PAYMENT's resultSuffix, not a literal like the other
            // endpoints; for intent "abc" it ends with "abc/update-method/".
            builder.endpoint(type.resultSuffix + intentId + "/update-method/")
            check(builder.contents.none { it is RequestContent.Body }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(UpdateMethodRequest.serializer(), body)
            builder.contents.add(RequestContent.Body(body, bodyJson))
            val element = paymentService.httpClient
                .post(paymentService.buildRequest(builder, HttpMethod.Post))
                .body<JsonElement>()
            // Decode the raw JSON with the lenient parser that ignores unknown keys
            jsonWithIgnoredUnknownKeys.decodeFromString(
                PaymentIntentData.serializer(),
                element.toString()
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use payment method '$methodName' for intent ID: $intentId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after using payment method '$methodName': $response")
        DefaultLogManager.info("Successfully used payment method '$methodName' for intent ID: $intentId")
        return response
    }
}
