/*
 * Declares the suspending remote calls for payment intents, payouts, saved cards, fees, discounts
 * and installment plans. Most calls are keyed by an intent id and return PaymentIntentData, so
 * selecting a method, submitting a form or CVV, or resetting the selection each hands back the
 * intent's new state. The card lookup and token calls take VaultData, the type
 * VaultService.postTokens returns, so that result can be passed straight to them.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.CardDetails
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlansResponse
import com.peldalio.shared.datasource.network.model.payment.methods.PaymentMethodResponse
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.vault.AccessTokenResponse
import com.peldalio.shared.datasource.network.model.vault.VaultData

interface PaymentService {
    suspend fun getPaymentInformation(
        paymentIntentId: String
    ): PaymentIntentData

    /**
     * Only publicKey and currency are required; amount, customer, flowId, operation and
     * customFields are nullable, so a caller may pass null for any of them.
     */
    suspend fun getMethods(
        publicKey: String,
        currency: String,
        amount: Double?,
        customer: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue>?
    ): PaymentMethodResponse

    /**
     * installmentPlanData defaults to null, so callers without installments can leave it out.
     */
    suspend fun usePaymentMethod(
        intentId: String,
        methodName: String,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData? = null
    ): PaymentIntentData

    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData

    /**
     * The field maps, vaultData and saveCard default to null, but installmentPlanData has no
     * default and must always be passed, even when it is null.
     */
    suspend fun submitForm(
        intentId: String,
        currentSelectedMethod: String,
        cardFields: Map<String, String>? = null,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        vaultData: VaultData? = null,
        saveCard: Boolean? = null,
        installmentPlanData: InstallmentPlanData?
    ): PaymentIntentData

    suspend fun generateAccessToken(
        publicKey: String
    ): AccessTokenResponse

    suspend fun getCardBinLookup(
        cardData: VaultData
    ): LookupResponse

    suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): CardDetails

        /**
         * Takes the payment intent id together with a saved card's token id; cvv may be null, and
         * installmentPlanData defaults to null.
         */
        suspend fun useSavedCard(
        paymentIntentId: String,
        cardTokenId: String,
        cvv: String?,
            useWalletBalance: Boolean?,
            installmentPlanData: InstallmentPlanData? = null
    ): PaymentIntentData

    /**
     * The payout calls are keyed by a payout intent id and return PayoutDetails rather than
     * PaymentIntentData.
     */
    suspend fun usePayoutMethod(intentId: String, methodName: String): PayoutDetails
    suspend fun getPayoutInformation(payoutIntentId: String): PayoutDetails
    suspend fun resetPayoutSelectedMethod(payoutIntentId: String): PayoutDetails

    suspend fun useSelfWallet(
        paymentIntentId: String,
    ): PaymentIntentData

    suspend fun resetPaymentSelectedMethod(paymentIntentId: String): PaymentIntentData

    suspend fun getCardInformation(
        cardIntentId: String,
    ): CardDetails

    /**
     * Needs both the card token id and a secret string, and returns only a StatusResponse.
     */
    suspend fun deleteSavedCard(
        cardTokenId: String,
        secret: String
    ): StatusResponse

    suspend fun updateFees(
        intentId: String,
        fees: List<FeeItem>
    ): FeesResponse

    /**
     * Takes a receipt string with optional billing data and returns PaymentInformation, not
     * PaymentIntentData.
     */
    suspend fun submitReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>?
    ): PaymentInformation

    suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>?,
        methodID: String,
        flowId: String?
    ): LookupResponse

    suspend fun updateDiscount(intentId: String, discount: DiscountItem): DiscountResponse

    /**
     * amount and first6Digits may be null; only currency is required.
     */
    suspend fun getInstallmentPlans(amount: Double?, currency: String, first6Digits: String?): InstallmentPlansResponse

    /**
     * Unlike the other calls that take it, installmentPlanData here is non-null.
     */
    suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData
    ): PaymentIntentData
}
