package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.card.DeleteSavedCardRequest
import com.peldalio.shared.datasource.network.model.vault.AccessTokenResponse
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.datasource.network.requestbuilder.RequestContent
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

/**
 * Implements PaymentService on top of the HTTP client and request building from BaseService. Each
 * call logs its start, rethrows any failure after logging it, and returns the decoded response
 * model.
 */
public class PaymentServiceImpl(
    private val paymentService: BaseService
) : PaymentService {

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
        
        // The card intent ID sits between the CARDS suffix and a trailing slash; for an ID of
        // "abc" the path is that suffix followed by "abc/".
        val endpoint = Type.CARDS.resultSuffix + cardIntentId + "/"
        DefaultLogManager.debug("Sending POST request to endpoint: $endpoint")
        
        return try {
            val request = RequestBuilder().apply {
                endpoint(endpoint)
                // A request may carry only one body
                check(contents.none { it is RequestContent.Body }) {
                    "You can pass only one body data inside the request"
                }
                // The body is serialized to a JSON string here, so it is labelled as JSON to
                // match.
                header("Content-Type", "application/json")
                contents.add(
                    RequestContent.Body(
                        cardData,
                        jsonWithIgnoredUnknownKeys.encodeToString(VaultData.serializer(), cardData)
                    )
                )
            }

            val json: JsonElement = paymentService.httpClient
                .post(paymentService.buildRequest(request, HttpMethod.Post))
                .body()
            // The body is read as a generic JsonElement and then decoded again with the lenient
            // Json instance, so fields the server adds that CardDetails does not declare are
            // ignored rather than failing the call.
            val response = jsonWithIgnoredUnknownKeys.decodeFromString(CardDetails.serializer(), json.toString())
            DefaultLogManager.verbose("Response after creating card token: $response")
            DefaultLogManager.info("Successfully created card token")
            response
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to create card token for card intent ID: $cardIntentId", e)
            throw e
        }
    }

    override suspend fun deleteSavedCard(cardTokenId: String, secret: String):StatusResponse {
        DefaultLogManager.info("Start deleting saved card with card token ID: $cardTokenId")
        DefaultLogManager.debug("Sending DELETE request to end point: client/card_tokens/$cardTokenId/")
        DefaultLogManager.debug("Card Token ID: $cardTokenId")
        
        // The secret travels in the JSON body of the DELETE request, not in the path, so the card
        // token ID alone does not carry it.
        val body = DeleteSavedCardRequest(secret = secret)
        DefaultLogManager.debug("Request Body: $body")
        
        val response = try {
            val request = RequestBuilder().apply {
                endpoint("client/card_tokens/$cardTokenId/")
                // A request may carry only one body
                check(contents.none { it is RequestContent.Body }) {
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

            val json: JsonElement = paymentService.httpClient
                .delete(paymentService.buildRequest(request, HttpMethod.Delete))
                .body()
            // The decoded status is returned as the try's value, so the success logs below run
            // only when decoding succeeded.
            jsonWithIgnoredUnknownKeys.decodeFromString(StatusResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to delete saved card with card token ID: $cardTokenId", e)
            throw e
        }
        // These logs sit outside the try, so a problem while logging a successful response is
        // never reported as a failed delete.
        DefaultLogManager.verbose("Response after deleting saved card: $response")
        DefaultLogManager.info("Successfully deleted saved card with card token ID: $cardTokenId")
        return response
    }

    override suspend fun generateAccessToken(publicKey: String):AccessTokenResponse {
        DefaultLogManager.info("Start generating access token with public key: $publicKey")
        DefaultLogManager.debug("Sending POST request to endpoint: client/vault/generate-access-key/")
        DefaultLogManager.debug("Public Key: $publicKey")
        
        val response = try {
            val request = RequestBuilder().apply {
                endpoint("client/vault/generate-access-key/")
                // This request sends no body; the public key goes only in this header, so no
                // Content-Type header is set.
                header("X-PUBLIC-KEY", publicKey)
            }
            val json: JsonElement = paymentService.httpClient
                .post(paymentService.buildRequest(request, HttpMethod.Post))
                .body()
            // As with the other calls, the response goes through the lenient Json instance, so
            // unknown keys in the token response are ignored.
            jsonWithIgnoredUnknownKeys.decodeFromString(AccessTokenResponse.serializer(), json.toString())
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to generate access token with public key: $publicKey", e)
            throw e
        }
        DefaultLogManager.verbose("Response after generating access token: $response")
        DefaultLogManager.info("Successfully generated access token")
        return response
    }

}
