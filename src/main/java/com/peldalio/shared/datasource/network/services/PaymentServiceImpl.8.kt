package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService;
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData;
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest;
import com.peldalio.shared.datasource.network.model.payment.UseCardTokenRequest;
import com.peldalio.shared.datasource.network.model.payment.UseSelfWalletRequest;
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData;
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails;
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder;
import com.peldalio.shared.datasource.services.PaymentService;
import com.peldalio.shared.util.DefaultLogManager;
import com.peldalio.shared.util.Type;
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys;

import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

/**
 * Implements PaymentService by sending each call as a POST through the shared BaseService client,
 * then decoding the JSON reply into the return type.
 */
class PaymentServiceImpl(
    private val paymentService: BaseService,
) : PaymentService {

    /**
     * Uses a payout method for a payout intent.
     *
     * @param intentId The unique identifier of the intent for which you want to use the payout method.
     * @param methodName The name of the method type to be used for the payout.
     * @return The [PayoutDetails] with the details of the processed payout.
     *
     * @throws Throwable if the operation fails.
     */
    override suspend fun usePayoutMethod(intentId: String, methodName: String): PayoutDetails {
        try {
            DefaultLogManager.info("Start using payout method '$methodName' for intent ID: $intentId")

            // The intent id is pasted into the path as is, with no encoding, so "abc" gives the
            // PAYOUT suffix followed by "abc/update-method/".
            val endPoint = "${Type.PAYOUT.resultSuffix}$intentId/update-method/"
            DefaultLogManager.debug("Sending POST request to end point: $endPoint")

            val body = UpdateMethodRequest(
                paymentMethodType = methodName
            )
            // This logs the whole request body at debug level.
            DefaultLogManager.debug("Request Body: $body")

            val requestBuilder = RequestBuilder().apply {
                endpoint(endPoint)
                body(body)
            }

            val httpClient = paymentService.httpClient
            val requestParam = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            // The method is set again on the built request so the call goes out as POST whatever
            // buildRequest left there.
            requestParam.method = HttpMethod.Post

            val httpResponse = HttpStatement(requestParam, httpClient).execute()
            val responseBody = httpResponse.call

            // The reply is read as a generic JsonElement, turned back into text, and decoded with
            // the lenient Json instance, so extra fields sent by the server do not make decoding
            // fail.
            val responseAsString = responseBody.body<JsonElement>()
            // PayoutDetails is not Unit, so this always decodes; a body that lacks required fields
            // throws here and lands in the catch below.
            val responseObject =
                (if (PayoutDetails::class == Unit::class) Unit else jsonWithIgnoredUnknownKeys.decodeFromString<PayoutDetails>(
                    responseAsString.toString()
                )) as PayoutDetails

            DefaultLogManager.verbose("Response after using payout method '$methodName': $responseObject")
            DefaultLogManager.info("Successfully used payout method '$methodName' for intent ID: $intentId")

            return responseObject
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use payout method '$methodName' for intent ID: $intentId", e)
            // The exception is logged and rethrown unchanged, so callers see the original error;
            // catching Throwable also catches coroutine cancellation, which is still rethrown here
            // and so keeps propagating.
            throw e
        }
    }

    /**
     * Uses a saved card to process a payment for a payment intent.
     *
     * @param paymentIntentId The ID of the payment intent for which a payment is being processed.
     * @param cardTokenId The ID of the saved card token to be used for the payment.
     * @param cvv The CVV (Card Verification Value) of the card.
     * @param useWalletBalance A boolean indicating whether to use the wallet balance for the payment.
     * @param installmentPlanData Optional data for installment payments.
     * @return The [PaymentIntentData] with the details of the processed payment.
     *
     * @throws Throwable if the operation fails.
     */
    override suspend fun useSavedCard(
        paymentIntentId: String,
        cardTokenId: String,
        cvv: String?,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {
        try {
            DefaultLogManager.info("Start using saved card for payment intent ID: $paymentIntentId with card token ID: $cardTokenId")

            // The payment intent id goes into the path unencoded, and "card_token/" ends the path
            // with a trailing slash.
            val endPoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/card_token/"
            DefaultLogManager.debug("Sending POST request to end point: $endPoint")
            // The CVV itself is never written to the log
            DefaultLogManager.debug("CVV: ${cvv?.let { "***" }}")

            // With no installment plan, both planId and issuerCode are null; a plan supplies both
            // from the same object.
            val useCardTokenRequest = UseCardTokenRequest(
                cardToken = cardTokenId,
                cvv = cvv,
                useWalletBalance = useWalletBalance,
                planId = installmentPlanData?.id,
                issuerCode = installmentPlanData?.issuerCode
            )
            // This logs the request object through its toString, which includes the cvv field.
            DefaultLogManager.debug("Request Body: $useCardTokenRequest")

            val requestBuilder = RequestBuilder().apply {
                endpoint(endPoint)
                body(useCardTokenRequest)
            }

            val httpClient = paymentService.httpClient
            val requestParam = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            requestParam.method = HttpMethod.Post

            val httpResponse = HttpStatement(requestParam, httpClient).execute()
            val response = httpResponse.call

            val responseAsString = response.body<JsonElement>()
            // As with payouts, decoding always runs because PaymentIntentData is not Unit.
            val responseObject =
                (if (PaymentIntentData::class == Unit::class) Unit else jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                    responseAsString.toString()
                )) as PaymentIntentData

            DefaultLogManager.verbose("Response after using saved card: $responseObject")
            DefaultLogManager.info("Successfully used saved card for payment intent ID: $paymentIntentId")
            return responseObject
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use saved card for payment intent ID: $paymentIntentId", e)
            throw e
        }
    }

    /**
     * Uses the self-serve wallet for a payment intent.
     *
     * @param paymentIntentId The ID of the payment intent.
     * @return The [PaymentIntentData] of the payment intent.
     *
     * @throws Throwable if the operation fails.
     */
    override suspend fun useSelfWallet(paymentIntentId: String): PaymentIntentData {
        try {
            DefaultLogManager.info("Start using self wallet for payment intent ID: $paymentIntentId")

            // The wallet segment is sent in upper case, exactly as written here.
            val endPoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/SELFSERVE_WALLET/"
            DefaultLogManager.debug("Sending POST request to end point: $endPoint")

            // The request always carries true; this call has no way to opt out of using the
            // wallet.
            val body = UseSelfWalletRequest(true)
            DefaultLogManager.debug("Request Body: $body")

            val requestBuilder = RequestBuilder().apply {
                endpoint(endPoint)
                body(body)
            }

            val httpClient = paymentService.httpClient
            val requestParam = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            requestParam.method = HttpMethod.Post

            val httpResponse = HttpStatement(requestParam, httpClient).execute()
            val responseBody = httpResponse.call

            val responseAsString = responseBody.body<JsonElement>()
            val responseObject =
                (if (PaymentIntentData::class == Unit::class) Unit else jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                    responseAsString.toString()
                )) as PaymentIntentData

            // At verbose level the full decoded response is written to the log.
            DefaultLogManager.verbose("Response after using self wallet: $responseObject")
            DefaultLogManager.info("Successfully used self wallet for payment intent ID: $paymentIntentId")

            return responseObject
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use self wallet for payment intent ID: $paymentIntentId", e)
            throw e
        }
    }

}
