/*
 * Implements PaymentService by turning each card, vault, payment and payout call into an HTTP
 * request on the injected BaseService and decoding the JSON reply into a model type. A request is
 * built in one of two ways. Some methods use BaseService's typed get/post helpers with a builder
 * block. Others fill a RequestBuilder by hand, pass it through buildRequest, send it with the Ktor
 * client, read the reply as a JsonElement and decode that again with jsonWithIgnoredUnknownKeys.
 * Several calls authenticate with an X-PUBLIC-KEY header, taken from PeldaLioStore or passed in.
 * Every method logs its start; the catch blocks log request failures and rethrow them, and success
 * logs the decoded response.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.PaymentMethodRequest
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.card.DeleteSavedCardRequest
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.NativeFormRequest
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.ReceiptBinLookupRequest
import com.peldalio.shared.datasource.network.model.payment.SubmitCardCVV
import com.peldalio.shared.datasource.network.model.payment.SubmitFormRequest
import com.peldalio.shared.datasource.network.model.payment.SubmitReceiptRequest
import com.peldalio.shared.datasource.network.model.payment.UpdateMethodRequest
import com.peldalio.shared.datasource.network.model.payment.UseCardTokenRequest
import com.peldalio.shared.datasource.network.model.payment.UseSelfWalletRequest
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanSelectionBody
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlansResponse
import com.peldalio.shared.datasource.network.model.payment.methods.PaymentMethodResponse
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.vault.AccessTokenResponse
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

/**
 * Holds only the injected BaseService, whose httpClient, buildRequest and typed get/post helpers
 * are what every method here goes through; the class keeps no other state, so its methods do not
 * depend on one another's call order.
 */
public class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {
    /**
     * Posts the vault card data to the card intent's endpoint and returns the decoded CardDetails;
     * any failure in building, sending or decoding is logged with the intent ID and rethrown
     * unchanged.
     */
    override suspend fun createCardToken(cardIntentId: String, cardData: VaultData): CardDetails {
        DefaultLogManager.info("Start creating card token for card intent ID: $cardIntentId")
        // Sensitive card values are masked so they never reach the logs
        DefaultLogManager.debug(
            "Card Data: firstSixDigits=${cardData.firstSixDigits}, lastFourDigits=${cardData.lastFourDigits}, " +
            "cardScheme=${cardData.cardScheme}, cardHolderName=${cardData.cardHolderName}, " +
            "expiryYear=${cardData.expiryYear}, expiryMonth=${cardData.expiryMonth}, " +
            "isLive=${cardData.isLive}, accessToken=***, " +
            "cardToken=***, cvv=***, " +
            "saveCard=${cardData.saveCard}, fingerprint=${cardData.fingerprint}"
        )
        
        // The endpoint is the CARDS suffix, then the intent ID, then a trailing slash; for an ID
        // of ci_1 it is the suffix followed by ci_1/. getCardInformation reads from this same path
        // with a GET.
        val endpoint = Type.CARDS.resultSuffix + cardIntentId + "/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endpoint")
        
        // The try is used as an expression, so the decoded response on its last line is the value
        // the method returns, and the success logs run only when nothing threw.
        return try {
            // The builder is filled by hand rather than through BaseService.post, so the body is
            // serialized here with VaultData's own serializer before being stored.
            val request = RequestBuilder().apply {
                endpoint(endpoint)
                // A request may carry only one body
                check(contents.none { it is RequestContent.Body<*> }) {
                    "You can pass only one body data inside the request"
                }
                // The JSON Content-Type is set alongside the body so the server reads the encoded
                // string as JSON.
                header("Content-Type", "application/json")
                // RequestContent.Body keeps both the typed value and its JSON text; the text comes
                // from the same jsonWithIgnoredUnknownKeys instance that later decodes the reply.
                contents.add(
                    RequestContent.Body(
                        cardData,
                        jsonWithIgnoredUnknownKeys.encodeToString(VaultData.serializer(), cardData)
                    )
                )
            }

            // The reply is read first as a generic JsonElement and turned back into a string, so
            // the final decode into CardDetails goes through jsonWithIgnoredUnknownKeys rather
            // than the client's content converter.
            val json: JsonElement = paymentService.httpClient
                .post(paymentService.buildRequest(request, HttpMethod.Post))
                .body()
            val response = jsonWithIgnoredUnknownKeys.decodeFromString(CardDetails.serializer(), json.toString())
            DefaultLogManager.verbose("Response after creating card token: $response")
            DefaultLogManager.info("Successfully created card token")
            response
        } catch (e: Throwable) {
            // The catch takes any Throwable, including coroutine cancellation, logs it with the
            // intent ID and rethrows the same instance, so callers see the original error.
            DefaultLogManager.error("Failed to create card token for card intent ID: $cardIntentId", e)
            throw e
        }
    }

    /**
     * Sends a DELETE with a JSON body to client/card_tokens/<id>/ and returns the server's
     * StatusResponse; the response is logged only after the try, so a failure never reaches the
     * success log lines.
     */
    override suspend fun deleteSavedCard(cardTokenId: String, secret: String):StatusResponse {
        DefaultLogManager.info("Start deleting saved card with card token ID: $cardTokenId")
        DefaultLogManager.debug("Sending DELETE request to end point: client/card_tokens/$cardTokenId/")
        DefaultLogManager.debug("Card Token ID: $cardTokenId")
        
        // The secret is sent in the request body, wrapped in DeleteSavedCardRequest, and not in
        // the URL.
        val body = DeleteSavedCardRequest(secret = secret)
        DefaultLogManager.debug("Request Body: $body")
        
        val response = try {
            // For a token ID of ct_9 the path is client/card_tokens/ct_9/; every endpoint in this
            // class ends with a trailing slash in the same way.
            val request = RequestBuilder().apply {
                endpoint("client/card_tokens/$cardTokenId/")
                // A request may carry only one body
                check(contents.none { it is RequestContent.Body<*> }) {
                    "You can pass only one body data inside the request"
                }
                header("Content-Type", "application/json")
                contents.add(
                    RequestContent.Body(
                        body,
                        jsonWithIgnoredUnknownKeys.encodeToString(DeleteSavedCardRequest.serializer(), body)
                    )
                )
            }

            // A DELETE that carries a body is built through buildRequest with HttpMethod.Delete;
            // the reply is decoded in the same two steps as in createCardToken.
            val json: JsonElement = paymentService.httpClient
                .delete(paymentService.buildRequest(request, HttpMethod.Delete))
                .body()
            jsonWithIgnoredUnknownKeys.decodeFromString(StatusResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to delete saved card with card token ID: $cardTokenId", e)
            throw e
        }
        DefaultLogManager.verbose("Response after deleting saved card: $response")
        DefaultLogManager.info("Successfully deleted saved card with card token ID: $cardTokenId")
        return response
    }

    /**
     * Requests a vault access key by POSTing with no body at all; the given public key, sent as
     * X-PUBLIC-KEY, is the whole input, and the reply is decoded into AccessTokenResponse.
     */
    override suspend fun generateAccessToken(publicKey: String):AccessTokenResponse {
        DefaultLogManager.info("Start generating access token with public key: $publicKey")
        DefaultLogManager.debug("Sending POST request to endpoint: client/vault/generate-access-key/")
        DefaultLogManager.debug("Public Key: $publicKey")
        
        val response = try {
            val request = RequestBuilder().apply {
                // No Content-Type or body is added here, unlike the other hand-built POSTs, since
                // the header alone carries the key.
                endpoint("client/vault/generate-access-key/")
                header("X-PUBLIC-KEY", publicKey)
            }
            val json: JsonElement = paymentService.httpClient
                .post(paymentService.buildRequest(request, HttpMethod.Post))
                .body()
            jsonWithIgnoredUnknownKeys.decodeFromString(AccessTokenResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to generate access token with public key: $publicKey", e)
            throw e
        }
        DefaultLogManager.verbose("Response after generating access token: $response")
        DefaultLogManager.info("Successfully generated access token")
        return response
    }

    /**
     * Looks up BIN data for an Apple Pay receipt by posting the receipt, its billing data, the
     * method ID and the optional flow ID to client/applepay_bin_lookup/, authenticated with the
     * stored public key.
     */
    override suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>?,
        methodID: String,
        flowId: String?
    ): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for apple pay receipt with method ID: $methodID")
        DefaultLogManager.debug("Sending POST request to end point: client/applepay_bin_lookup/")
        DefaultLogManager.debug("flow id: $flowId")
        // The key is read from PeldaLioStore before the try, so when it is null MissingPublicKey
        // is thrown before any request is made and without the error log below.
        val publicKey = PeldaLioStore.publicKey
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")

        // Null billing data becomes an empty map, so the body always holds a map; flowId stays
        // nullable and is passed on as is.
        val bodyData = ReceiptBinLookupRequest(receipt, receiptBillingData ?: emptyMap(), methodID, flowId)

        DefaultLogManager.debug("Request body prepared for method ID: $methodID")
        val response = try {
            // This uses BaseService's typed post helper, which takes endpoint, body and header in
            // one block and yields a LookupResponse directly, so no separate decode step appears
            // here.
            paymentService.post<LookupResponse> {
                endpoint("client/applepay_bin_lookup/")
                body(bodyData)
                header("X-PUBLIC-KEY", publicKey)
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get bin lookup data for apple pay with method ID: $methodID", e)
            throw e
        }
        DefaultLogManager.verbose("Response after getting bin look up: $response")
        return response
    }

    /**
     * Posts the whole VaultData to client/bin_lookup/ with the stored public key and returns the
     * LookupResponse, following the same key check and typed post path as getApplePayBinLookup.
     */
    override suspend fun getCardBinLookup(cardData: VaultData): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for card")
        DefaultLogManager.debug("Sending POST request to end point: client/bin_lookup/")

        // A missing key fails here, outside the try, before anything is sent.
        val publicKey = PeldaLioStore.publicKey
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")
        val response = try {
            paymentService.post<LookupResponse> {
                endpoint("client/bin_lookup/")
                body(cardData)
                header("X-PUBLIC-KEY", publicKey)
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get bin lookup data for card", e)
            throw e
        }
        DefaultLogManager.verbose("Response after getting bin look up: $response")
        return response
    }

    /**
     * Fetches card details for a card intent with a GET to the CARDS suffix, the intent ID and a
     * slash, the same path createCardToken posts to.
     */
    override suspend fun getCardInformation(cardIntentId: String): CardDetails {
        DefaultLogManager.info("Start fetching card information for card intent ID: $cardIntentId")
        val type = Type.CARDS

        DefaultLogManager.debug("Sending GET request to end point: ${type.resultSuffix}$cardIntentId")

        val response = try {
            // The typed get helper returns CardDetails directly; only endpoint is set, so no
            // public key header is added to this call.
            paymentService.get<CardDetails> {
                endpoint("${type.resultSuffix}$cardIntentId/")
            }
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch card information for card intent ID: $cardIntentId", e)
            throw e
        }
        DefaultLogManager.verbose("Card details response: $response")
        DefaultLogManager.info("Successfully fetched card information for card intent ID: $cardIntentId")
        return response
    }

    /**
     * Fetches installment plans with a GET whose inputs travel as query parameters instead of a
     * body; currency is always sent, while amount and the first six digits are added only when
     * they are not null.
     */
    override suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String?,
    ): InstallmentPlansResponse {
        DefaultLogManager.info("Start fetching installment plans with amount: $amount, currency: $currency, first6Digits: $first6Digits")
        // As in the bin lookups, a null stored key throws MissingPublicKey before the try, so no
        // request goes out.
        val publicKey = PeldaLioStore.publicKey
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")

        return try {
            val requestBuilder = RequestBuilder().apply {
                endpoint("payments/installment_plans/")
                query("currency", currency)
                // The amount is sent through Double.toString, so 250.0 goes out as 250.0 and 99.5
                // as 99.5; a null amount leaves the parameter out.
                amount?.let { query("amount", it.toString()) }
                // A null first6Digits omits first_six_digits, so the query then carries only
                // currency and, if given, amount.
                first6Digits?.let { query("first_six_digits", it) }
                header("X-PUBLIC-KEY", publicKey)
            }

            val jsonElement = paymentService.httpClient
                .get(paymentService.buildRequest(requestBuilder, HttpMethod.Get))
                .body<JsonElement>()

            // The also block logs the decoded plans before they are returned; it runs only after a
            // successful decode, since any error jumps to the catch.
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

    /**
     * Fetches the payment methods for the given currency, amount, customer, flow, operation and
     * custom fields; unlike the bin lookups it takes the public key as a parameter instead of
     * reading PeldaLioStore.
     */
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
        // Null inputs are logged as Not provided so the log shows which optional filters were
        // absent.
        DefaultLogManager.debug("amount: ${amount ?: "Not provided"}")
        DefaultLogManager.debug("customer: ${customer ?: "Not provided"}")
        DefaultLogManager.debug("flowId: ${flowId ?: "Not provided"}")
        DefaultLogManager.debug("operation: ${operation ?: "Not provided"}")
        DefaultLogManager.debug("customFields: ${customFields ?: "Not provided"}")
        DefaultLogManager.debug("Sending GET request to endpoint: accounts/payment_methods/")

        // All filters go into one PaymentMethodRequest that is serialized as the JSON body, with
        // null fields handed to the serializer as they are.
        val request = PaymentMethodRequest(
            currency,
            amount,
            customer,
            flowId,
            operation,
            customFields
        )

        val paymentResponse: PaymentMethodResponse = try {
            // The public key header is added first; the one-body check then runs before the single
            // body is added, so a second body cannot slip into the same request.
            val requestBuilder = RequestBuilder().apply {
                endpoint("accounts/payment_methods/")
                header("X-PUBLIC-KEY", publicKey)
                check(contents.none { it is RequestContent.Body<*> }) {
                    "You can pass only one body data inside the request"
                }
                header("Content-Type", "application/json")
                contents.add(
                    RequestContent.Body(
                        request,
                        jsonWithIgnoredUnknownKeys.encodeToString(PaymentMethodRequest.serializer(), request)
                    )
                )
            }

            // The filters go out as the body of a POST, and the reply is read as a JsonElement
            // before being decoded.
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

    /**
     * Fetches a payment intent with a GET to the PAYMENT suffix, the intent ID and a slash, and
     * decodes the reply into PaymentIntentData.
     */
    override suspend fun getPaymentInformation(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start fetching payment information for intent ID: $paymentIntentId")
        // The let block only names Type.PAYMENT as intentType; the return inside it returns from
        // getPaymentInformation itself, so the function ends there.
        Type.PAYMENT.let { intentType ->

            DefaultLogManager.debug("Sending GET request to end point: ${intentType.resultSuffix}$paymentIntentId")

            val paymentIntentData: PaymentIntentData = try {
                val requestBuilder = RequestBuilder().apply {
                    endpoint("${intentType.resultSuffix}$paymentIntentId/")
                }

                // No header is added to this GET; the intent ID in the path is the only input.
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

    /**
     * Fetches payout details with a GET to the PAYOUT suffix, the intent ID and a slash, through
     * BaseService's typed get helper.
     */
    override suspend fun getPayoutInformation(payoutIntentId: String): PayoutDetails {
        DefaultLogManager.info("Start fetching payout information for payout intent ID: $payoutIntentId")

        val type = Type.PAYOUT
        DefaultLogManager.debug("Sending GET request to end point: ${Type.PAYOUT.resultSuffix}$payoutIntentId")
        // The try/catch is an expression and the catch rethrows, so the trailing also runs only on
        // a successful fetch and logs the exact value that is returned.
        return try {
            paymentService.get<PayoutDetails> {
                endpoint("${type.resultSuffix}$payoutIntentId/")
            }
        } catch (t: Throwable) {
            DefaultLogManager.error(
                "Failed to fetch payout information for payout intent ID: $payoutIntentId",
                t
            )
            throw t
        }.also {
            DefaultLogManager.verbose("Payout details response: $it")
            DefaultLogManager.info("Successfully fetched payout information for payout intent ID: $payoutIntentId")
        }
    }

    /**
     * Clears the chosen method on a payment intent by posting an UpdateMethodRequest with
     * resetIntent set to the intent's update-method path, and returns the intent as the server
     * reports it afterwards.
     */
    override suspend fun resetPaymentSelectedMethod(paymentIntentId: String): PaymentIntentData {
        DefaultLogManager.info("Start resetting payment method for payment intent ID: $paymentIntentId")

        val type = Type.PAYMENT
        DefaultLogManager.debug("Sending POST request to end point: ${type.resultSuffix}$paymentIntentId/update-method/")

        // Both positional fields are null, so resetIntent alone marks this request;
        // usePaymentMethod posts to the same path with a method name instead.
        val request = UpdateMethodRequest(null, null, resetIntent = true)
        DefaultLogManager.debug("Request Body: $request")

        return try {
            paymentService.post<PaymentIntentData> {
                body(request)
                endpoint("${type.resultSuffix}$paymentIntentId/update-method/")
            }
        } catch (t: Throwable) {
            DefaultLogManager.error(
                "Failed to reset payment method for payment intent ID: $paymentIntentId",
                t
            )
            throw t
        }.also {
            DefaultLogManager.verbose("Response after resetting payment method: $it")
            DefaultLogManager.info("Successfully reset payment method for payment intent ID: $paymentIntentId")
        }
    }

    /**
     * The payout side of resetPaymentSelectedMethod: the same reset body is posted to the PAYOUT
     * suffix's update-method path, which usePayoutMethod also uses, and the reply is decoded as
     * PayoutDetails.
     */
    override suspend fun resetPayoutSelectedMethod(payoutIntentId: String): PayoutDetails {
        DefaultLogManager.info("Start resetting payout method for payout intent ID: $payoutIntentId")
        val type = Type.PAYOUT
        DefaultLogManager.debug("Sending POST request to end point: ${type.resultSuffix}$payoutIntentId/update-method/")

        val request = UpdateMethodRequest(null, null, resetIntent = true)
        DefaultLogManager.debug("Request Body: $request")

        return try {
            paymentService.post<PayoutDetails> {
                body(request)
                endpoint("${type.resultSuffix}$payoutIntentId/update-method/")
            }
        } catch (t: Throwable) {
            DefaultLogManager.error(
                "Failed to reset payout method for payout intent ID: $payoutIntentId",
                t
            )
            throw t
        }.also {
            DefaultLogManager.verbose("Response after resetting payout method: $it")
            DefaultLogManager.info("Successfully reset payout method for payout intent ID: $payoutIntentId")
        }
    }

    /**
     * Chooses an installment plan for a payment intent by posting only the plan's id and issuer
     * code to the intent's installment_plans path, and returns the updated PaymentIntentData.
     */
    override suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData
    ): PaymentIntentData {

        // logger is a local alias for DefaultLogManager and changes nothing about where the
        // messages go.
        val logger = DefaultLogManager

        logger.info(
            "Start submitting payment plan for intent ID: $intentId " +
                    "with plan Data: $installmentPlanData"
        )

        // Only id and issuerCode are copied from InstallmentPlanData; the other plan fields are
        // not sent.
        val body = InstallmentPlanSelectionBody(
            installmentId = installmentPlanData.id,
            issuerCode = installmentPlanData.issuerCode
        )
        logger.debug("Request Body: $body")

        val response = try {
            paymentService.post<PaymentIntentData>() {
                // For intent pi_1 the path is the PAYMENT suffix followed by
                // pi_1/installment_plans/.
                endpoint(Type.PAYMENT.resultSuffix + intentId + "/installment_plans/")
                body(body)
            }
        } catch (e: Throwable) {
            logger.error("Failed to submit payment plan for intent ID: $intentId", e)
            throw e
        }

        logger.verbose("Response after submitting payment plan: $response")
        logger.info("Successfully submitted payment plan for intent ID: $intentId")

        return response
    }

    /**
     * Posts the CVV, together with the optional installment plan id and issuer code, to the
     * intent's cvv path and returns the updated PaymentIntentData.
     */
    override suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {

        val logger = DefaultLogManager

        logger.info(
            "Start sending CVV for intent ID: $intentId, " +
                    "CVV: ***, installmentPlanData: $installmentPlanData"
        )

        // With no plan data both plan fields are null, so the body holds the CVV with empty plan
        // fields.
        val submitCardCVV = SubmitCardCVV(
            cvv = cvv,
            installmentPlanID = installmentPlanData?.id,
            issuerCode = installmentPlanData?.issuerCode
        )

        logger.debug("Sending POST request to end point: ${Type.PAYMENT.resultSuffix}$intentId/cvv/")
        // The body is logged by hand with the CVV replaced by asterisks rather than through
        // SubmitCardCVV's toString.
        logger.debug(
            "Request Body: SubmitCardCVV(cvv=***, planId=${installmentPlanData?.id}, " +
                    "issuerCode=${installmentPlanData?.issuerCode})/"
        )

        val response = try {
            paymentService.post<PaymentIntentData>{
                // For intent pi_1 the path is the PAYMENT suffix followed by pi_1/cvv/.
                endpoint(Type.PAYMENT.resultSuffix + intentId + "/cvv/")
                body(submitCardCVV)
            }
        } catch (e: Throwable) {
            logger.error("Failed to send CVV for intent ID: $intentId", e)
            throw e
        }

        logger.verbose("Response after sending CVV: $response")
        logger.info("Successfully sent CVV for intent ID: $intentId")

        return response
    }

    /**
     * Submits a native payment form for the chosen method: card, billing and shipping fields and
     * the vault data are wrapped in NativeFormRequest, then wrapped again with the plan id and
     * issuer code in SubmitFormRequest, and posted to a path built from the intent ID and the
     * method name.
     */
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
        // Only the keys of the card fields are logged, not their values.
        DefaultLogManager.debug("Card Fields: ${cardFields?.keys}")
        DefaultLogManager.debug("Billing Fields: $billingFields")
        DefaultLogManager.debug("Shipping Fields: $shippingFields")
        DefaultLogManager.debug("Card Embed: $vaultData")
        // saveCard overrides the flag in vaultData only when both are non-null: vaultData with
        // saveCard=false plus a saveCard of true gives a copy with true; a null saveCard keeps
        // vaultData unchanged; a null vaultData stays null.
        val finalVaultData =
            vaultData?.let { data -> saveCard?.let { data.copy(saveCard = it) } ?: data }

        // Each null map becomes empty and a null vault becomes a default VaultData(), so the form
        // always has all four parts present.
        val nativeForm =
            NativeFormRequest(
                cardFields = cardFields ?: emptyMap(),
                billingData = billingFields ?: emptyMap(),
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
            // The method name is a path segment: for intent pi_1 and method CARD the path is the
            // PAYMENT suffix followed by pi_1/CARD/.
            builder.endpoint("${type.resultSuffix}$intentId/$currentSelectedMethod/")
            val requestBody =
                SubmitFormRequest(
                    nativeForm,
                    installmentPlanID = installmentPlanData?.id,
                    issuerCode = installmentPlanData?.issuerCode
                )
            check(builder.contents.none { it is RequestContent.Body<*> }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            builder.contents.add(
                RequestContent.Body(
                    requestBody,
                    jsonWithIgnoredUnknownKeys.encodeToString(SubmitFormRequest.serializer(), requestBody)
                )
            )
            // preparePost followed by execute sends the request and reads the reply as a
            // JsonElement, which is then decoded as in the other POSTs.
            val response =
                paymentService.httpClient
                    .preparePost(paymentService.buildRequest(builder, HttpMethod.Post))
                    .execute()
                    .body<JsonElement>()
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

    /**
     * Posts a receipt string and its billing data to the intent's receipt path and decodes the
     * reply as PaymentInformation, a different type from the PaymentIntentData that most payment
     * calls here return.
     */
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

        // Null billing data is sent as an empty map, so the body always holds both fields.
        val requestBody = SubmitReceiptRequest(receipt, receiptBillingData ?: emptyMap())
        DefaultLogManager.debug("Request Body: $requestBody")
        return try {
            val builder = RequestBuilder()
            builder.endpoint("${type.resultSuffix}$paymentIntentId/receipt/")
            check(builder.contents.none { it is RequestContent.Body<*> }) {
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

    /**
     * Replaces the discount on a payment intent by posting an object with one discount field to
     * its discount/update path and returning the decoded DiscountResponse.
     */
    override suspend fun updateDiscount(intentId: String, discount: DiscountItem): DiscountResponse {
        DefaultLogManager.info("Start updating discount for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/discount/update/")
        DefaultLogManager.debug("Discount: $discount")
        // The item is wrapped in a one-entry map under the key discount, so the body is a JSON
        // object with that single field.
        val body = mapOf("discount" to discount)
        DefaultLogManager.debug("Request Body: $body")
        return try {
            val builder = RequestBuilder()
            builder.endpoint("client/payments/intents/$intentId/discount/update/")
            check(builder.contents.none { it is RequestContent.Body<*> }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            // encodeToString is called with an explicit serializer here, so a MapSerializer
            // matching the map's String keys and DiscountItem values is assembled for it.
            val bodyJson = jsonWithIgnoredUnknownKeys.encodeToString(
                MapSerializer(String.serializer(), DiscountItem.serializer()),
                body
            )
            // The map and its JSON text are stored together as the only body.
            builder.contents.add(RequestContent.Body(body, bodyJson))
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

    /**
     * Replaces the fee list on a payment intent: the list is wrapped under the key fees, posted to
     * the fees/update path, and the reply is decoded into FeesResponse.
     */
    override suspend fun updateFees(intentId: String, fees: List<FeeItem>): FeesResponse {
        DefaultLogManager.info("Start updating fees for payment intent ID: $intentId")
        DefaultLogManager.debug("Sending POST request to endpoint: /api/v1/client/payments/intents/$intentId/fees/update/")
        DefaultLogManager.debug("Fees: $fees")
        // An empty list still yields a body whose fees field is an empty JSON array.
        val body = mapOf("fees" to fees)
        DefaultLogManager.debug("Request Body: $body")
        return try {
            val builder = RequestBuilder()
            builder.endpoint("client/payments/intents/$intentId/fees/update/")
            check(builder.contents.none { it is RequestContent.Body<*> }) {
                "You can pass only one body data inside the request"
            }
            builder.header("Content-Type", "application/json")
            // The serializer nests ListSerializer inside MapSerializer to match the Map<String,
            // List<FeeItem>> shape of the body.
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

    /**
     * Selects a payment method on an intent by posting the method name, wallet flag and optional
     * plan id and issuer code to update-method, the same path the reset calls use.
     */
    override suspend fun usePaymentMethod(
        intentId: String,
        methodName: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData {
        DefaultLogManager.info("Start using payment method '$methodName' for intent ID: $intentId")
        val type = Type.PAYMENT
        DefaultLogManager.debug("Sending POST request to end point: ${type.resultSuffix}$intentId/update-method/")
        // A null useWalletBalance or missing plan data leaves those fields null in the body; only
        // the method name is always set.
        val body = UpdateMethodRequest(
            paymentMethod = methodName,
            useWalletBalance = useWalletBalance,
            installmentId = installmentPlanData?.id,
            issuerCode = installmentPlanData?.issuerCode
        )
        DefaultLogManager.debug("Request Body: $body")
        // The response is logged and returned only after the try, so the success lines are skipped
        // when any step throws.
        val response = try {
            val builder = RequestBuilder()
            builder.endpoint(type.resultSuffix + intentId + "/update-method/")
            check(builder.contents.none { it is RequestContent.Body<*> }) {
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
        // The whole body, logging included, sits inside the try, so a failure at any step from
        // building the request onward is logged with the method name and rethrown.
        try {
            DefaultLogManager.info("Start using payout method '$methodName' for intent ID: $intentId")

            val endPoint = "${Type.PAYOUT.resultSuffix}$intentId/update-method/"
            DefaultLogManager.debug("Sending POST request to end point: $endPoint")

            // Only payoutMethod is named; the other UpdateMethodRequest fields take their declared
            // defaults.
            val body = UpdateMethodRequest(
                payoutMethod = methodName
            )
            DefaultLogManager.debug("Request Body: $body")

            val requestBuilder = RequestBuilder().apply {
                endpoint(endPoint)
                body(body)
            }

            val httpClient = paymentService.httpClient
            val requestParam = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            // HttpStatement executes this builder exactly as given, so POST is set on the builder
            // itself right before it is wrapped.
            requestParam.method = HttpMethod.Post

            // execute() with no block hands back the finished response; its call's body is read as
            // a JsonElement on the next lines and then decoded.
            val httpResponse = HttpStatement(requestParam, httpClient).execute()
            val responseBody = httpResponse.call

            val responseAsString = responseBody.body<JsonElement>()
            val responseObject =
                (if (PayoutDetails::class == Unit::class) Unit else jsonWithIgnoredUnknownKeys.decodeFromString<PayoutDetails>(
                    responseAsString.toString()
                )) as PayoutDetails

            DefaultLogManager.verbose("Response after using payout method '$methodName': $responseObject")
            DefaultLogManager.info("Successfully used payout method '$methodName' for intent ID: $intentId")

            return responseObject
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use payout method '$methodName' for intent ID: $intentId", e)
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
        // As in usePayoutMethod, the whole body sits inside the try, so any failure is logged with
        // the intent ID and rethrown.
        try {
            DefaultLogManager.info("Start using saved card for payment intent ID: $paymentIntentId with card token ID: $cardTokenId")

            // For intent pi_1 the path is the PAYMENT suffix followed by pi_1/card_token/.
            val endPoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/card_token/"
            DefaultLogManager.debug("Sending POST request to end point: $endPoint")
            // The CVV itself is never written to the log
            DefaultLogManager.debug("CVV: ${cvv?.let { "***" }}")

            // The CVV, wallet flag and plan fields may all be null; only the card token ID is
            // always present in the body.
            val useCardTokenRequest = UseCardTokenRequest(
                cardTokenId = cardTokenId,
                cvv = cvv,
                useWalletBalance = useWalletBalance,
                installmentPlanID = installmentPlanData?.id,
                issuerCode = installmentPlanData?.issuerCode
            )
            // The body is written out by hand with the CVV masked, rather than through the
            // request object's toString.
            DefaultLogManager.debug(
                "Request Body: UseCardTokenRequest(cardTokenId=$cardTokenId, cvv=${cvv?.let { "***" }}, " +
                        "useWalletBalance=$useWalletBalance, installmentPlanID=${installmentPlanData?.id}, " +
                        "issuerCode=${installmentPlanData?.issuerCode})"
            )

            val requestBuilder = RequestBuilder().apply {
                endpoint(endPoint)
                body(useCardTokenRequest)
            }

            val httpClient = paymentService.httpClient
            val requestParam = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            // As in usePayoutMethod, POST is set again on the builder that HttpStatement will
            // execute directly.
            requestParam.method = HttpMethod.Post

            val httpResponse = HttpStatement(requestParam, httpClient).execute()
            val response = httpResponse.call

            val responseAsString = response.body<JsonElement>()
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
        // All steps, logging included, run inside the try, so an error at any point is logged with
        // the intent ID and rethrown unchanged.
        try {
            DefaultLogManager.info("Start using self wallet for payment intent ID: $paymentIntentId")

            // SELFSERVE_WALLET takes the place where submitForm puts the selected method name, so
            // this posts to the same per-method path shape.
            val endPoint = "${Type.PAYMENT.resultSuffix}$paymentIntentId/SELFSERVE_WALLET/"
            DefaultLogManager.debug("Sending POST request to end point: $endPoint")

            // The request carries a single true flag wrapped in UseSelfWalletRequest.
            val body = UseSelfWalletRequest(true)
            DefaultLogManager.debug("Request Body: $body")

            val requestBuilder = RequestBuilder().apply {
                endpoint(endPoint)
                body(body)
            }

            val httpClient = paymentService.httpClient
            val requestParam = paymentService.buildRequest(requestBuilder, HttpMethod.Post)
            // POST is set on the builder because HttpStatement sends it without choosing a method
            // of its own.
            requestParam.method = HttpMethod.Post

            val httpResponse = HttpStatement(requestParam, httpClient).execute()
            val responseBody = httpResponse.call

            val responseAsString = responseBody.body<JsonElement>()
            val responseObject =
                (if (PaymentIntentData::class == Unit::class) Unit else jsonWithIgnoredUnknownKeys.decodeFromString<PaymentIntentData>(
                    responseAsString.toString()
                )) as PaymentIntentData

            DefaultLogManager.verbose("Response after using self wallet: $responseObject")
            DefaultLogManager.info("Successfully used self wallet for payment intent ID: $paymentIntentId")

            return responseObject
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to use self wallet for payment intent ID: $paymentIntentId", e)
            throw e
        }
    }
}
