package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.ReceiptBinLookupRequest
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.Type

// Bin lookups (Apple Pay receipt and card) and the card information fetch.
// Each call builds a request, decodes the response and logs the outcome.
class PaymentServiceImpl(private val paymentService: BaseService) : PaymentService {
    override suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>?,
        methodID: String,
        flowId: String?
    ): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for apple pay receipt with method ID: $methodID")
        DefaultLogManager.debug("Sending POST request to end point: client/applepay_bin_lookup/")
        DefaultLogManager.debug("flow id: $flowId")
        // The key is read before anything is sent: with no public key stored, no request is made
        // and MissingPublicKey is thrown instead of a network error.
        val publicKey = PeldaLioStore.getPublicKey()
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")

        // A null billing map is sent as an empty map, so the request body always carries the
        // field.
        val bodyData = ReceiptBinLookupRequest(receipt, receiptBillingData ?: emptyMap(), methodID, flowId)

        DefaultLogManager.debug("Request body prepared for method ID: $methodID")
        val response = try {
            paymentService.post<ReceiptBinLookupRequest, LookupResponse>(
                url = "client/applepay_bin_lookup/",
                body = bodyData,
                headers = mapOf("X-PUBLIC-KEY" to publicKey),
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get bin lookup data for apple pay with method ID: $methodID", e)
            throw e
        }
        DefaultLogManager.verbose("Response after getting bin look up: $response")
        return response
    }

    override suspend fun getCardBinLookup(cardData: VaultData): LookupResponse {
        DefaultLogManager.info("Start getting bin look up data for card")
        DefaultLogManager.debug("Sending POST request to end point: client/bin_lookup/")

        // Same rule as the receipt lookup: the X-PUBLIC-KEY header is required, so a missing key
        // fails before the call.
        val publicKey = PeldaLioStore.getPublicKey()
            ?: throw VaultCollectNetworkError.MissingPublicKey
        DefaultLogManager.debug("Using public key: $publicKey")
        val response = try {
            // The vault data is posted as the body as is, with no flow ID or method ID added.
            paymentService.post<VaultData, LookupResponse>(
                url = "client/bin_lookup/",
                body = cardData,
                headers = mapOf("X-PUBLIC-KEY" to publicKey)
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to get bin lookup data for card", e)
            throw e
        }
        DefaultLogManager.verbose("Response after getting bin look up: $response")
        return response
    }

    override suspend fun getCardInformation(cardIntentId: String): CardDetails {
        DefaultLogManager.info("Start fetching card information for card intent ID: $cardIntentId")
        val type = Type.CARDS

        DefaultLogManager.debug("Sending GET request to end point: ${type.resultSuffix}$cardIntentId")

        val response = try {
            paymentService.get<CardDetails>(
                url = "${type.resultSuffix}$cardIntentId/"
            )
        } catch (e: Throwable) {
            DefaultLogManager.error("Failed to fetch card information for card intent ID: $cardIntentId", e)
            throw e
        }
        // The whole decoded response goes to the verbose log; the success line after it is only
        // reached when decoding succeeded.
        DefaultLogManager.verbose("Card details response: $response")
        DefaultLogManager.info("Successfully fetched card information for card intent ID: $cardIntentId")
        return response
    }
}
