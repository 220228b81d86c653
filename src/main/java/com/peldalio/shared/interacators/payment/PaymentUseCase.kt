package com.peldalio.shared.interacators.payment

import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.StatusResponse
import com.peldalio.shared.datasource.network.model.card.toCardState
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.discount.DiscountResponse
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesResponse
import com.peldalio.shared.datasource.network.model.payment.LookupResponse
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.installment.getInstallmentPlans
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.payment.methods.toPaymentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.toPayoutMethods
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.domain.model.CardState
import com.peldalio.shared.errorhandling.ErrorMapper
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type
import kotlin.coroutines.cancellation.CancellationException

/**
 * Thin layer over PaymentService that converts network models into domain types and funnels every
 * failure through ErrorMapper.
 */
class PaymentUseCase(
    private val paymentService: PaymentService,
) {

    /**
     *Fetches the available payment or payout methods for the provided intent and [type]
     *
     *@param paymentIntentId Intent unique identifier.
     *@param type The intent type, currently being payment / payout.
     *@return Successful request will return [IntentMethods]
     */
    suspend fun getMethods(paymentIntentId: String, type: Type): IntentMethods {
        // Every public method wraps its call in try/catch and rethrows through ErrorMapper (a
        // cancellation as it is), so callers only see mapped errors, including the MHThrowable
        // raised for an unsupported type.
        return try {
            // The inner `return` leaves the function directly from the try block; the outer
            // `return try` only matters on the error path, where the catch always throws.
            return when (type) {
                Type.PAYMENT -> paymentService.getPaymentInformation(paymentIntentId)
                    .toPaymentMethods()

                // Payout information is nested under data before conversion, unlike payment
                // information, which converts from the top-level response.
                Type.PAYOUT -> paymentService.getPayoutInformation(paymentIntentId)
                    .data
                    .toPayoutMethods()

                else -> throw MHThrowable(
                    message = LocalizationManager.strings.invalid_intent_type,
                    type = ErrorType.NETWORK,
                )
            }
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Fetches the available payment methods for the provide [currency], [amount] and [customer].
     *
     * @param currency ISO Currency code.
     * @param amount Payment amount for single charge.
     * @param customer The customer identifier used for saved items.
     * @param flowId The flow type, currently being null or quickPayLink.
     * @return Successful request will return [IntentMethods].
     */
    suspend fun getMethods(
        currency: String,
        amount: Double?,
        customer: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue>?,
    ): IntentMethods {
        return try {
            // The public key is read from PeldaLioStore at call time; a missing key aborts before
            // any request and is reported as a NETWORK error after mapping.
            val publicKey = PeldaLioStore.publicKey
                ?: throw MHThrowable(
                    message = LocalizationManager.strings.required_public_api_key_get_methods,
                    type = ErrorType.NETWORK,
                )

            // The public key goes first because this overload has no intent identifier; the key
            // scopes the method lookup together with currency, amount and customer.
            paymentService.getMethods(
                publicKey,
                currency,
                amount,
                customer,
                flowId,
                operation,
                customFields,
            ).toPaymentMethods()
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Deletes saved card based on the provided [cardTokenId] and [intentSecret].
     *
     * @param cardTokenId Saved card unique identifier.
     * @param intentSecret Intent unique identifier.
     * @return Successful request will return [StatusResponse] with the request status.
     */
    suspend fun deleteSavedCard(cardTokenId: String, intentSecret: String): StatusResponse {
        return try {
            paymentService.deleteSavedCard(cardTokenId, intentSecret)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Fetches bin lookup from the Apple Pay receipt.
     *
     * @param receipt Apple Pay Receipt token.
     * @param receiptBillingData Apple Pay billing data.
     * @param methodID Payment method unique ID.
     * @param flowId Flow type, currently being: null, quickPayLink
     * @return Successful request will return Bin lookup data [LookupResponse]
     */
    suspend fun getApplePayBinLookup(
        receipt: String,
        receiptBillingData: Map<String, String>?,
        methodID: String,
        flowId: String? = null,
    ): LookupResponse {
        return try {
            paymentService.getApplePayBinLookup(receipt, receiptBillingData, methodID, flowId)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Fetches card information including savedCard token if possible for new cards based on the provided [cardIntentId]
     *
     * @param cardIntentId Intent unique identifier.
     * @return Successful request will return savedCard token and other intent information [CardState].
     */
    suspend fun getCardInformation(
        cardIntentId: String,
    ): CardState {
        return try {
            // The raw card intent details are converted to CardState here so callers never handle
            // the network model directly.
            val intentDetails = paymentService.getCardInformation(cardIntentId)
            intentDetails.toCardState()
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Fetches card installment plans available for the provided [amount], [currency], and [first6Digits].
     *
     * @param amount Payment amount to fetch the installment plans for.
     * @param currency Currency to fetch the installment plans for.
     * @param first6Digits Card Bin for the card about to pay with.
     * @return Successful request will return list of [InstallmentPlan].
     */
    suspend fun getInstallmentPlans(
        amount: Double?,
        currency: String,
        first6Digits: String?,
    ): List<InstallmentPlan> {
        return try {
            // The currency is passed both to the request and to the response conversion, so the
            // returned plans are read for that same currency.
            val response = paymentService.getInstallmentPlans(amount, currency, first6Digits)
            // The conversion step receives the currency again, so plans are read for the requested
            // currency rather than whatever the response defaults to.
            response.getInstallmentPlans(currency)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Fetches payment intent details based on the provided paymentIntentId
     *
     * @param paymentId Intent unique identifier.
     * @return  Successful request will return payment intent status [PaymentIntentData]
     */
    suspend fun getPaymentInformation(
        paymentId: String,
    ): PaymentIntentData {
        return try {
            paymentService.getPaymentInformation(paymentId)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Fetches payout intent details based on the provide payoutIntentId
     *
     * @param payoutId Intent unique identifier.
     * @return Successful request will return payout details [PayoutDetails].
     */
    suspend fun getPayoutInformation(
        payoutId: String,
    ): PayoutDetails {
        return try {
            paymentService.getPayoutInformation(payoutId)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Proceed payment intent with the given method.
     *
     * @param intentId Intent unique identifier.
     * @param selectedMethodId Intent selected method unique identifier.
     * @param methodType Intent method type.
     * @param metaData which could be map with 1 key (cvv) for saved cards
     * @param useWalletBalance Used wallet amount.
     * @param installmentPlanData Used installment plan data .
     * @return Successful request will return the intent methods paired with the intent information.
     */
    suspend fun proceedWithPaymentMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        metaData: MethodMetaData? = null,
        useWalletBalance: Boolean? = null,
        installmentPlanData: InstallmentPlanData? = null,
    ): Pair<IntentMethods, PaymentInformation> {
        return try {
            val response = when (methodType) {
                // Saved cards are the only branch that forwards cvv and installment plan data; a
                // null metaData sends a null cvv rather than failing here.
                MethodType.SAVE_CARD -> {
                    paymentService.useSavedCard(
                        intentId,
                        selectedMethodId,
                        metaData?.cvv,
                        useWalletBalance,
                        installmentPlanData,
                    )
                }

                // Regular and express methods share one request; wallet balance use is forwarded,
                // while metaData and installmentPlanData are ignored for them.
                MethodType.PAYMENT_METHOD, MethodType.EXPRESS_METHOD -> {
                    paymentService.usePaymentMethod(
                        intentId,
                        selectedMethodId,
                        useWalletBalance,
                    )
                }

                // Paying from the customer balance needs only the intent, so the selected method
                // id, metaData and wallet flag are dropped.
                MethodType.CUSTOMER_BALANCE -> {
                    paymentService.useSelfWallet(intentId)
                }

                else -> {
                    // Any other method type, including PAYOUT_METHOD, is rejected with an UNKNOWN
                    // error whose message names the type.
                    throw MHThrowable(
                        message = LocalizationManager.strings.unsupported_payment_intent_method(
                            methodType.toString(),
                        ),
                        type = ErrorType.UNKNOWN,
                    )
                }
            }
            // The `!!` on data throws NullPointerException when the response carries no intent
            // data; the catch below passes that through ErrorMapper, so callers see a mapped error
            // rather than a partial pair.
            return Pair(
                response.toPaymentMethods(),
                response.data!!,
            )
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Proceed payout intent with the given method.
     *
     * @param intentId Intent unique identifier.
     * @param selectedMethodId Intent selected method unique identifier.
     * @param methodType Intent method type.
     * @param metaData which could be map with 1 key (cvv) for saved cards.
     * @return Successful request will return the intent methods paired with the payout data.
     */
    suspend fun proceedWithPayoutMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        metaData: MethodMetaData? = null,
    ): Pair<IntentMethods, PayoutData> {
        return try {
            val response = when (methodType) {
                // PAYOUT_METHOD is the only method type accepted for payouts; metaData is accepted
                // for symmetry with the payment call but never sent.
                MethodType.PAYOUT_METHOD -> {
                    paymentService.usePayoutMethod(
                        intentId,
                        selectedMethodId,
                    )
                }

                else -> {
                    // Payment method types reach this branch and are rejected with an UNKNOWN
                    // error naming the type.
                    throw MHThrowable(
                        message = LocalizationManager.strings.unsupported_payout_intent_method(
                            methodType.toString(),
                        ),
                        type = ErrorType.UNKNOWN,
                    )
                }
            }
            // Methods are built from response.data, not the whole response, because payout
            // responses nest everything under data; a null data then fails on the `!!` below and
            // is mapped by the catch.
            return Pair(
                response.data.toPayoutMethods(),
                response.data!!,
            )
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Reset payment selected method and returns all available payment intent methods.
     *
     * @param intentId Intent unique identifier.
     * @return Successful request will return the payment methods paired with the intent information.
     */
    suspend fun resetPaymentSelectedMethod(intentId: String): Pair<IntentMethods, PaymentInformation> {
        return try {
            val response = paymentService.resetPaymentSelectedMethod(intentId)
            // The returned pair reuses one response for both the method list and the intent
            // information, so the two always describe the same server state after the reset.
            return Pair(
                response.toPaymentMethods(),
                response.data!!,
            )
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *Reset payout selected method and returns all available payout intent methods.
     *
     * @param intentId Intent unique identifier.
     * @return Successful request will return the payout methods paired with the payout data.
     */
    suspend fun resetPayoutSelectedMethod(intentId: String): Pair<IntentMethods, PayoutData> {
        return try {
            val response = paymentService.resetPayoutSelectedMethod(intentId)
            // Payout responses are unwrapped one level, as in proceedWithPayoutMethod; a null data
            // fails here and surfaces through ErrorMapper instead of returning an incomplete pair.
            return Pair(
                response.data.toPayoutMethods(),
                response.data!!,
            )
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     *  Selects the desired installment plan for the payment intent
     *
     * @param intentId Intent unique identifier.
     * @param installmentPlanData Installment plan data.
     * @return Successful request will return next required action [PaymentIntentData].
     */
    suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData,
    ): PaymentIntentData {
        return try {
            paymentService.selectInstallmentPlan(
                intentId,
                installmentPlanData,
            )
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     * submit CVV code for the selected saved card.
     *
     * @param intentId Intent unique identifier.
     * @param cvv Saved card CVV code.
     * @param installmentPlanData Installment plan data.
     * @return  Successful request will return next required action [PaymentIntentData].
     */
    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData? = null,
    ): PaymentIntentData {
        return try {
            paymentService.submitCardCVV(
                intentId,
                cvv,
                installmentPlanData,
            )
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     * Submit provided form data to the intent based on the paymentIntentId and answer data.
     *
     * @param paymentIntentId Intent unique identifier.
     * @param method Intent payment method.
     * @param billingFields Billing data in cash collection case.
     * @param shippingFields Shipping data in case this is a physical product.
     * @param vaultData Saved card requires vault data for card security.
     * @param saveCard Save card selection status.
     * @param installmentPlanData Installment plan data.
     * @return  Successful request will return next required action [PaymentIntentData].
     */
    suspend fun submitForm(
        paymentIntentId: String,
        method: String,
        billingFields: Map<String, String>? = null,
        shippingFields: Map<String, String>? = null,
        vaultData: VaultData? = null,
        saveCard: Boolean? = null,
        installmentPlanData: InstallmentPlanData? = null,
    ): PaymentIntentData {
        return try {
            // Optional fields are passed by name so the nullable billing, shipping, vault,
            // save-card and installment values cannot be shifted into the wrong parameter.
            paymentService.submitForm(
                paymentIntentId,
                method,
                billingFields = billingFields,
                shippingFields = shippingFields,
                vaultData = vaultData,
                saveCard = saveCard,
                installmentPlanData = installmentPlanData,
            )
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     * Submit Apple Pay payment receipt.
     *
     * @param paymentIntentId Intent unique identifier.
     * @param receipt Apple Pay payment receipt.
     * @param receiptBillingData Apple Pay payment billing data.
     * @return  Successful request will return next required action [PaymentInformation].
     */
    suspend fun submitPaymentReceipt(
        paymentIntentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>?,
    ): PaymentInformation {
        return try {
            // The receipt is submitted as-is; a null receiptBillingData is forwarded unchanged.
            paymentService.submitReceipt(paymentIntentId, receipt, receiptBillingData)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     * Applies a discount item to the intent and returns the server's discount response; failures
     * are mapped through ErrorMapper like every other call.
     */
    suspend fun updateDiscount(intentId: String, discount: DiscountItem): DiscountResponse {
        return try {
            paymentService.updateDiscount(intentId, discount)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }

    /**
     * Replaces or updates the intent fees with the given list; an empty list is passed through
     * unchanged to the service.
     */
    suspend fun updateFees(intentId: String, fees: List<FeeItem>): FeesResponse {
        return try {
            paymentService.updateFees(intentId, fees)
        } catch (e: Throwable) {
            throw if (e is CancellationException) e else ErrorMapper.mapThrowable(e)
        }
    }
}
