/*
 * Builds card fields from the per-field value map and posts them to the vault with an access
 * token, producing VaultData. The token is either the one passed in or is generated from the
 * public key held in PeldaLioStore. The resulting VaultData is what binLookup, createCardToken and
 * pay take, so collectCardData has to run before them. The extension at the end normalises
 * Arabic-Indic digits before values are sent.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.vault.CardFields
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.datasource.services.VaultService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.securevault.exceptions.VaultCollectNetworkError
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.util.DefaultLogManager

internal class CardDataCollector(
    private val vaultService: VaultService,
    private val paymentService: PaymentService
) {

    /**
     * Card number and holder name are read from the unformatted value, while expiry month, year
     * and CVV are read from the formatted value. Every field except the holder name has its digits
     * normalised, and a field missing from the map becomes null.
     */
    private fun createCardDetails(store: Map<FieldType, FieldValue>): CardFields {
        return CardFields(
            cardHolderName = store[FieldType.CARD_HOLDER_NAME]?.unformattedValue,
            cardNumber = store[FieldType.CARD_NUMBER]
                ?.unformattedValue
                ?.convertArabicNumbersToEnglish(),
            expiryMonth = store[FieldType.EXPIRE_MONTH]
                ?.formattedValue
                ?.convertArabicNumbersToEnglish(),
            expiryYear = store[FieldType.EXPIRE_YEAR]
                ?.formattedValue
                ?.convertArabicNumbersToEnglish(),
            cvv = store[FieldType.CVV]
                ?.formattedValue
                ?.convertArabicNumbersToEnglish()
        )
    }

    /**
     * A response with no data or a null accessToken is turned into TokenizationError, so callers
     * never receive an empty token.
     */
    private suspend fun generateAccessToken(publicKey: String): String {
        val accessTokenResponse = paymentService.generateAccessToken(publicKey)
        val token = accessTokenResponse.data?.accessToken
            ?: throw VaultCollectNetworkError.TokenizationError

        DefaultLogManager.debug("Obtained access token")
        return token
    }

    internal suspend fun binLookup(cardData: VaultData): LookupResponse {
        return paymentService.getCardBinLookup(cardData)
    }

    /**
     * When token is null, a new one is generated from the stored public key, and MissingPublicKey
     * is thrown if none is set. isTempToken is passed unchanged to postTokens.
     */
    internal suspend fun collectCardData(
        store: Map<FieldType, FieldValue>,
        token: String? = null,
        isTempToken: Boolean? = null
    ): VaultData {
        DefaultLogManager.debug("Collecting card data")

        // Use provided token or generate new one
        val accessToken = token ?: run {
            val publicKey = PeldaLioStore.publicKey
                ?: throw VaultCollectNetworkError.MissingPublicKey

            DefaultLogManager.debug("Using public key: $publicKey")
            generateAccessToken(publicKey)
        }

        DefaultLogManager.debug("Using access token")

        val cardDetails = createCardDetails(store)

        return try {
            vaultService.postTokens(accessToken, cardDetails, isTempToken).also {
                DefaultLogManager.info("Successfully collected card data")
            }
        } catch (error: Throwable) {
            DefaultLogManager.error("Failed to collect card data", error)
            throw error
        }
    }

    internal suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): CardDetails {
        // saveCard is always forced to true on the copy, whatever the incoming VaultData held.
        val cardToken = cardData.copy(saveCard = true)
        return paymentService.createCardToken(cardIntentId, cardToken)
    }

    internal suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        installmentPlanData: InstallmentPlanData? = null
    ): PaymentIntentData {
        // The payment method is fixed to "CARD", and any optional argument that is left out
        // reaches submitForm as null.
        return paymentService.submitForm(
            intentId = intentId,
            currentSelectedMethod = "CARD",
            billingFields = billingFields,
            shippingFields = shippingFields,
            vaultData = cardData,
            saveCard = saveCard,
            installmentPlanData = installmentPlanData
        )
    }
}

// Replaces Arabic-Indic digits with their ASCII counterparts, leaving other characters untouched
fun String.convertArabicNumbersToEnglish(): String {
    // The lookup map is rebuilt on every call, and only U+0660 to U+0669 are replaced. For
    // example, "12٣4" becomes "1234".
    val arabicToEnglish = mapOf(
        '\u0660' to '0',
        '\u0661' to '1',
        '\u0662' to '2',
        '\u0663' to '3',
        '\u0664' to '4',
        '\u0665' to '5',
        '\u0666' to '6',
        '\u0667' to '7',
        '\u0668' to '8',
        '\u0669' to '9'
    )
    // Characters with no entry in the map are kept as they are.
    return map { arabicToEnglish[it] ?: it }.joinToString("")
}
