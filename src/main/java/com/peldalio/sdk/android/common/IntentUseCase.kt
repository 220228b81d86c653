/*
 * Wraps the payment and card collector services of PaymentInformationModule in suspend calls, and
 * converts network models into IntentDetails for the Android flows. Calls that take an IntentType
 * use it to choose between the payment and payout service methods. They then cast the untyped
 * result to the model that matches the type before converting it, so each cast depends on the
 * service returning that model. A response whose data field is null becomes a null result, not an
 * error, and exceptions thrown by the module pass up to the caller unchanged. The class holds no
 * state of its own; card field values stay inside the card collector.
 */
package com.peldalio.sdk.android.common
import androidx.annotation.VisibleForTesting
import com.peldalio.shared.util.LoggerSeverity
import com.peldalio.shared.util.Type
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountData
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesData
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.LookupData
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails
import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.util.DefaultLogManager

/**
 * Maps the SDK enum onto the shared module's Type. Because the when is exhaustive, adding a new
 * IntentType will not compile until it is mapped here.
 */
@VisibleForTesting
internal fun IntentType.toKmmType() =
    when (this) {
        IntentType.Payment -> Type.PAYMENT
        IntentType.Payout -> Type.PAYOUT
    }

/**
 * Converts the public LogLevel into the shared logger's LoggerSeverity, one entry to one entry
 * with matching names.
 */
fun LogLevel.toLoggerSeverity(): LoggerSeverity {
    return when (this) {
        LogLevel.Verbose -> LoggerSeverity.Verbose
        LogLevel.Debug -> LoggerSeverity.Debug
        LogLevel.Info -> LoggerSeverity.Info
        LogLevel.Warn -> LoggerSeverity.Warn
        LogLevel.Error -> LoggerSeverity.Error
        LogLevel.Assert -> LoggerSeverity.Assert
    }
}

/**
 * Every member forwards to either paymentModule.payment or paymentModule.cardCollector, so the
 * injected module decides all backend behaviour.
 */
@StabilityInferred(parameters = 0)
class IntentUseCase(private val paymentModule: PaymentInformationModule) {

    /**
     * Fetches the intent and casts the result by type. A Payment must come back as
     * PaymentIntentData and a Payout as PayoutDetails, otherwise the cast throws
     * ClassCastException. If the data field is null, the method returns null and logs a warning.
     */
    suspend fun getIntentDetails(
        intentId: String,
        intentType: IntentType
    ): IntentDetails? {
        DefaultLogManager.info("IntentUseCase: Retrieving intent details for intentId: $intentId, intentType: $intentType")

        // The two branches return different models, so the value is held as Parcelable here and
        // narrowed by the casts below.
        val details: Parcelable = when (intentType) {
            IntentType.Payment -> paymentModule.payment.getPaymentInformation(intentId)
            IntentType.Payout -> paymentModule.payment.getPayoutInformation(intentId)
        }

        val intentDetails = when (intentType) {
            IntentType.Payment -> {
                (details as PaymentIntentData).data?.toIntentDetails()
            }
            IntentType.Payout -> {
                (details as PayoutDetails).data?.toIntentDetails()
            }
        }

        intentDetails?.let {
            DefaultLogManager.info("IntentUseCase: Retrieved intent details successfully")
        } ?: run {
            DefaultLogManager.warning("IntentUseCase: Intent details not found for intentId: $intentId")
        }

        return intentDetails
    }

    /**
     * Looks up the methods for an existing intent, converting IntentType to the shared Type first.
     * The second log line runs whatever the result is, including null.
     */
    suspend fun getMethods(
        intentId: String,
        intentType: IntentType
    ): IntentMethods? {
        DefaultLogManager.info("IntentUseCase: Retrieving intent methods for paymentIntentId: $intentId, intentType: $intentType")

        val intentTypeMapper = intentType.toKmmType()
        val methods = paymentModule.payment.getMethods(
            intentId,
            intentTypeMapper
        )

        DefaultLogManager.info("IntentUseCase: Retrieved intent methods successfully")

        return methods
    }

    /**
     * An overload that queries methods without an intent, from a currency plus optional filters.
     * Every argument is written to the info log and passed through unchanged in the same order.
     */
    suspend fun getMethods(
        currency: String,
        amount: Double? = null,
        customerId: String? = null,
        flowId: String? = null,
        operation: IntentOperation? = null,
        customFields: Map<String, CustomFieldValue>? = null
    ): IntentMethods? {
        DefaultLogManager.info("IntentUseCase: Retrieving "
                + "intent methods for currency: $currency, amount: $amount, customerId: $customerId, "
                + "flowId: $flowId, operation: $operation, customFields: $customFields")

        val methods = paymentModule.payment.getMethods(
            currency,
            amount,
            customerId,
            flowId,
            operation,
            customFields
        )

        DefaultLogManager.info("IntentUseCase: Retrieved intent methods successfully")
        return methods
    }

    /**
     * Returns the service's first element unchanged, paired with the second element converted to
     * IntentDetails. The second element must be PaymentInformation for a Payment and PayoutData
     * for a Payout, or the cast throws. Although the return type is nullable, this body returns a
     * Pair on every path that completes.
     */
    suspend fun resetSelectedMethod(
        intentId: String,
        intentType: IntentType
    ): Pair<Any?, IntentDetails>? {
        DefaultLogManager.info("IntentUseCase: Resetting selected method for intentId: $intentId, intentType: $intentType")

        // The star projection leaves both element types unknown until the casts below.
        val data: Pair<*, *> = when (intentType) {
            IntentType.Payment -> paymentModule.payment.resetPaymentSelectedMethod(intentId)
            IntentType.Payout -> paymentModule.payment.resetPayoutSelectedMethod(intentId)
        }

        val intentDetails = when (intentType) {
            IntentType.Payment -> (data.second as PaymentInformation).toIntentDetails()
            IntentType.Payout -> (data.second as PayoutData).toIntentDetails()
        }

        DefaultLogManager.info("IntentUseCase: Reset selected method successfully")

        return Pair(data.first, intentDetails)
    }

    /**
     * Passes the optional token to the card collector. The VaultData it returns is the type that
     * pay, submitForm, createCardToken and binLookup(cardData) accept.
     */
    suspend fun collectCardForm(
        token: String? = null
    ): VaultData {
        return paymentModule.cardCollector.collect(token)
    }

    /**
     * Sends the chosen method together with optional billing, shipping, card, save-card and
     * installment data, exactly as given. A response without data yields null and logs a warning.
     */
    suspend fun submitForm(
        intentId: String,
        selectedMethod: String,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        cardData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData?
    ): IntentDetails? {
        DefaultLogManager.info("IntentUseCase: Submitting form for intentId: $intentId, selectedMethod: $selectedMethod")

        val intentData = paymentModule.payment.submitForm(
            intentId,
            selectedMethod,
            billingData,
            shippingData,
            cardData,
            saveCard,
            installmentPlanData
        )

        val intentDetails = intentData.data?.toIntentDetails()

        intentDetails?.let {
            DefaultLogManager.info("IntentUseCase: Submitted form successfully")
        } ?: run {
            DefaultLogManager.warning("IntentUseCase: Failed to submit form for intentID: $intentId")
        }

        return intentDetails
    }

    /**
     * Pays through the card collector instead of the payment service. Unlike submitForm, it
     * requires VaultData and saveCard, and it writes no log lines. A response without data yields
     * null.
     */
    suspend fun pay(
        intentId: String,
        cardData: VaultData,
        saveCard: Boolean,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        installmentPlanData: InstallmentPlanData?
    ): IntentDetails? {
        val intentData = paymentModule.cardCollector.pay(
            intentId,
            cardData,
            saveCard,
            billingData,
            shippingData,
            installmentPlanData
        )
        return intentData.data?.toIntentDetails()
    }

    /**
     * Payout calls pass only the method, its type and its metadata, so useWalletBalance and
     * installmentPlanData affect Payment intents only. The casts and the shape of the returned
     * Pair match resetSelectedMethod.
     */
    suspend fun proceedWithMethod(
        intentId: String,
        selectedMethodId: String,
        methodType: MethodType,
        intentType: IntentType,
        methodMetaData: MethodMetaData? = null,
        useWalletBalance: Boolean? = null,
        installmentPlanData: InstallmentPlanData? = null
    ): Pair<Any?, IntentDetails>? {
        DefaultLogManager.info("IntentUseCase: Proceeding with method for intentId: $intentId, selectedMethodId: $selectedMethodId, methodType: $methodType, intentType: $intentType")

        // The Payment and Payout service calls return pairs whose second elements have different
        // types, which the when below resolves.
        val data: Pair<*, *> = when (intentType) {
            IntentType.Payment -> paymentModule.payment.proceedWithPaymentMethod(
                intentId,
                selectedMethodId,
                methodType,
                methodMetaData,
                useWalletBalance,
                installmentPlanData
            )
            IntentType.Payout -> paymentModule.payment.proceedWithPayoutMethod(
                intentId,
                selectedMethodId,
                methodType,
                methodMetaData
            )
        }

        val intentDetails = when (intentType) {
            IntentType.Payment -> (data.second as PaymentInformation).toIntentDetails()
            IntentType.Payout -> (data.second as PayoutData).toIntentDetails()
        }

        DefaultLogManager.info("IntentUseCase: Proceeded with method successfully")

        return Pair(first = data.first, second = intentDetails)
    }

    /**
     * Sends the CVV with optional installment data. Only the intentId appears in the log lines,
     * never the CVV. A response without data yields null and logs a warning.
     */
    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?
    ): IntentDetails? {
        DefaultLogManager.info("IntentUseCase: Submitting CVV for intentId: $intentId")

        val intentData = paymentModule.payment.submitCardCVV(
            intentId,
            cvv,
            installmentPlanData
        )

        val intentDetails = intentData.data?.toIntentDetails()

        intentDetails?.let {
            DefaultLogManager.info("IntentUseCase: Submitted CVV successfully")
        } ?: run {
            DefaultLogManager.warning("IntentUseCase: Failed to submit CVV for intentId: $intentId")
        }

        return intentDetails
    }

    /**
     * Passes amount, currency and the optional first6Digits to the payment service. A null list
     * from the service is returned as it is, with no logging.
     */
    suspend fun getInstallmentPlans(
        amount: Double,
        currency: String,
        first6Digits: String?
    ): List<InstallmentPlan>? {
        val plans = paymentModule.payment.getInstallmentPlans(
            amount,
            currency,
            first6Digits
        )
        return plans
    }

    /**
     * Applies an installment plan to the intent and returns the updated details, or null if the
     * response has no data.
     */
    suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData
    ): IntentDetails? {
        val intentData = paymentModule.payment.selectInstallmentPlan(
            intentId,
            installmentPlanData
        )
        return intentData.data?.toIntentDetails()
    }

    /**
     * Needs the intent secret as well as the card token. Because it returns Unit, a caller learns
     * of failure only through an exception thrown by the service.
     */
    suspend fun deleteSavedCard(
        cardTokenId: String,
        intentSecret: String
    ) {
        DefaultLogManager.info("IntentUseCase: Deleting saved card with cardTokenId: $cardTokenId")

        paymentModule.payment.deleteSavedCard(
            cardTokenId,
            intentSecret
        )

        DefaultLogManager.info("IntentUseCase: Deleted saved card successfully")
    }

    /**
     * Sends the fee items and returns only the response's data field, which may be null.
     */
    suspend fun updateFees(
        intentId: String,
        fees: List<FeeItem>
    ): FeesData? {
        return paymentModule.payment.updateFees(intentId, fees).data
    }

    /**
     * Follows the same pattern as updateFees, but for a single discount item.
     */
    suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem
    ): DiscountData? {
        return paymentModule.payment.updateDiscount(intentId, discount).data
    }

    //region Vault Collector Methods
    fun updateCardField(
        fieldType: FieldType,
        currentValue: String
    ): CardFieldState = paymentModule.cardCollector.updateField(fieldType, currentValue)

    /**
     * Takes no input, so it validates the field state the collector already holds, which
     * updateCardField calls feed.
     */
    fun validateCardFormFields(): CardFormState = paymentModule.cardCollector.validate()

    /**
     * Creates a card token for a card intent from the collected data. The collector's result is
     * returned without conversion or logging.
     */
    suspend fun createCardToken(
        cardIntentId: String,
        cardData: VaultData
    ): IntentStateDetails? {
        return paymentModule.cardCollector.createCardToken(cardIntentId, cardData)
    }

    /**
     * This overload lets the collector use its current card state, while the next one takes
     * explicit VaultData. Both return only lookupData from the response.
     */
    suspend fun binLookup(): LookupData? {
        val response = paymentModule.cardCollector.binLookup()
        return response.lookupData
    }

    suspend fun binLookup(cardData: VaultData): LookupData? {
        val response = paymentModule.cardCollector.binLookup(cardData)
        return response.lookupData
    }

    /**
     * Unlike most calls here, it converts the whole response rather than a nullable data field, so
     * the returned IntentDetails is never null. receiptBillingData defaults to null.
     */
    suspend fun submitPaymentReceipt(
        intentId: String,
        receipt: String,
        receiptBillingData: Map<String, String>? = null
    ): IntentDetails {
        DefaultLogManager.info("IntentUseCase: Submitting payment receipt for intentId: $intentId")
        val data = paymentModule.payment.submitPaymentReceipt(intentId, receipt, receiptBillingData)
        val details = data.toIntentDetails()
        DefaultLogManager.info("IntentUseCase: Submitted payment receipt successfully")
        return details
    }
}
