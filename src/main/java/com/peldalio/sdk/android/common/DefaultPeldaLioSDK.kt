/*
 * Wraps each payment-intent operation behind the PeldaLioSDK interface. Most suspend calls log
 * their start, delegate to a lazily built IntentUseCase, log either success or the exception, and
 * then rethrow any failure to the caller. Construction initializes the Koin app, and the use case
 * is resolved from its root scope only on the first delegated call, so the constructor must always
 * run first. The configuration setters write to shared singletons instead of instance fields:
 * PeldaLioSDKConfiguration, PeldaLioStore, LocalizationManager and DefaultLogManager. Their
 * effects are therefore visible to every instance. The render methods make no network calls; they
 * pack their arguments into IntentCreationParams and hand them to a launcher supplied by the
 * caller.
 */
package com.peldalio.sdk.android.common

import androidx.activity.result.ActivityResultLauncher
import com.peldalio.sdk.android.common.locale.SDKLocale
import com.peldalio.sdk.android.common.locale.toLocale
import com.peldalio.sdk.android.core.IntentCreationParams
import com.peldalio.sdk.android.core.PeldaLioSDK
import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.MethodsResult
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.sdk.android.utils.PeldaLioSDKConfiguration
import com.peldalio.shared.datasource.network.model.IntentOperation
import com.peldalio.shared.datasource.network.model.common.MethodMetaData
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.model.discount.DiscountData
import com.peldalio.shared.datasource.network.model.discount.DiscountItem
import com.peldalio.shared.datasource.network.model.fees.FeeItem
import com.peldalio.shared.datasource.network.model.fees.FeesData
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlan
import com.peldalio.shared.datasource.network.model.payment.installment.InstallmentPlanData
import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.datasource.network.model.vault.VaultData
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.di.PaymentInformationModule

/**
 * Implements PeldaLioSDK by logging each call and forwarding network work to an IntentUseCase
 * built from the Koin root scope. Construction starts the Koin app, so an instance must exist
 * before any dependency lookup.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DefaultPeldaLioSDK : PeldaLioSDK {

    /**
     * Built once on first access and then reused. Kotlin's default lazy mode is synchronized, so
     * concurrent first calls build a single IntentUseCase. If the lookup throws, the exception
     * reaches whichever call read this first, and the next read tries the lookup again.
     */
    private val intentUseCase by lazy {
        val module = PeldaLioKoinApp.getApp().scopeRegistry.rootScope
            .get<PaymentInformationModule>()
        IntentUseCase(module)
    }

    init {
        DefaultLogManager.info("Initializing DefaultPeldaLioSDK")
        // Must run before intentUseCase is first read, because that lookup resolves from
        // PeldaLioKoinApp.app.
        PeldaLioKoinApp.init()
    }

    /**
     * Shows the pattern shared by the wrapped calls. runCatching captures any Throwable from the
     * use case, onFailure logs it, and getOrThrow rethrows the same Throwable, so callers see the
     * original exception. A null result still passes through also and logs success, and then the
     * !! throws a NullPointerException that is not logged as an error.
     */
    override suspend fun getMethods(
        intentId: String,
        intentType: IntentType,
    ): IntentMethods {
        DefaultLogManager.info(
            "Retrieving intent methods for intentId: $intentId, intentType: $intentType",
        )
        return runCatching {
            intentUseCase.getMethods(
                intentId = intentId,
                intentType = intentType,
            ).also {
                DefaultLogManager.info("Successfully retrieved intent methods")
            }
        }.onFailure {
            DefaultLogManager.error("Error retrieving intent methods: ${it.message}", it)
        }.getOrThrow()!!
    }

    /**
     * Asks for methods by currency and amount rather than by an existing intent id. The arguments
     * are passed positionally, so their order here must match the use case's parameter order.
     * Operation and customFields are left out of the log line.
     */
    override suspend fun getMethods(
        currency: String,
        amount: Double?,
        customerId: String?,
        flowId: String?,
        operation: IntentOperation?,
        customFields: Map<String, CustomFieldValue>?,
    ): IntentMethods {
        DefaultLogManager.info(
            "Retrieving available methods for currency: $currency, amount: $amount, customerId: $customerId, flowId: $flowId",
        )
        return runCatching {
            intentUseCase.getMethods(
                currency,
                amount,
                customerId,
                flowId,
                operation,
                customFields,
            ).also {
                DefaultLogManager.info("Successfully retrieved intent methods")
            }
        }.onFailure {
            DefaultLogManager.error("Error retrieving intent methods: ${it.message}", it)
        }.getOrThrow()!!
    }

    /**
     * Succeeds with Unit, so the trailing !! never throws here. getOrThrow is the only way a
     * failure reaches the caller.
     */
    override suspend fun deleteSavedCard(cardTokenId: String, intentSecret: String) {
        DefaultLogManager.info("Deleting saved card with cardTokenId: $cardTokenId")
        runCatching {
            intentUseCase.deleteSavedCard(
                cardTokenId = cardTokenId,
                intentSecret = intentSecret,
            )
            DefaultLogManager.info("Successfully deleted saved card")
        }.onFailure {
            DefaultLogManager.error("Error deleting saved card: ${it.message}", it)
        }.getOrThrow()!!
    }

    /**
     * Unlike the wrapped calls, nothing is logged or caught here, so exceptions propagate
     * directly. A null list from the use case becomes an empty list, which means callers cannot
     * tell "no plans" from a null reply.
     */
    override suspend fun getInstallmentPlans(
        amount: Double,
        currency: String,
        first6Digits: String?,

    ): List<InstallmentPlan> = intentUseCase.getInstallmentPlans(amount, currency, first6Digits).orEmpty()

    /**
     * Follows the same capture, log and rethrow path as getMethods. A null details object ends in
     * a NullPointerException after the success log has been written.
     */
    override suspend fun getIntentDetails(intentId: String, intentType: IntentType): IntentDetails {
        DefaultLogManager.info(
            "Retrieving intent details for intentId: $intentId, intentType: $intentType",
        )
        return runCatching {
            intentUseCase.getIntentDetails(intentId, intentType).also {
                DefaultLogManager.info("Successfully retrieved intent details")
            }
        }.onFailure {
            DefaultLogManager.error("Error retrieving intent details: ${it.message}", it)
        }.getOrThrow()!!
    }

    /**
     * Returns whatever was last stored by setNativeGooglePayConfig on the shared
     * PeldaLioSDKConfiguration, so the value is shared by all instances.
     */
    override fun getNativeGooglePayConfig(): NativeGooglePayConfig {
        return PeldaLioSDKConfiguration.googlePayConfig
    }

    /**
     * Sends the chosen method for the intent and repackages the reply as a MethodsResult. The use
     * case takes methodType before intentType, which is the reverse of this method's own parameter
     * order.
     */
    override suspend fun proceedWithMethod(
        intentId: String,
        intentType: IntentType,
        selectedMethodId: String,
        methodType: MethodType,
        methodMetaData: MethodMetaData?,
        useWalletBalance: Boolean?,
        installmentPlanData: InstallmentPlanData?,
    ): MethodsResult {
        DefaultLogManager.info(
            "Proceeding with method for intentId: $intentId, selectedMethodId: $selectedMethodId, methodType: $methodType",
        )
        return runCatching {
            // The use case returns the updated methods paired with the intent details
            val result = intentUseCase.proceedWithMethod(
                intentId,
                selectedMethodId,
                methodType,
                intentType,
                methodMetaData,
                useWalletBalance,
                installmentPlanData,
            )
            DefaultLogManager.info("Successfully proceeded with method")
            // Either part may be null, and a null pair gives MethodsResult(null, null). The first
            // part is cast to IntentMethods?, so a non-null value of another type throws
            // ClassCastException inside runCatching, where it is logged and rethrown.
            MethodsResult(result?.first as IntentMethods?, result?.second)
        }.onFailure {
            DefaultLogManager.error(
                "Error proceeding with method: ${it.message}",
                it,
            )
        }.getOrThrow()!!
    }

    /**
     * Makes no network call; the launcher's contract decides what happens next. Setting url to
     * null and isUrlRendering to false marks this as the form path rather than the URL path.
     */
    override fun renderForm(
        intentId: String,
        intentType: IntentType,
        embedStyle: EmbedStyle?,
        launcher: ActivityResultLauncher<IntentCreationParams>,
    ) {
        DefaultLogManager.info(
            "Rendering form for intentId: $intentId, intentType: $intentType",
        )
        val params = IntentCreationParams(
            intentId = intentId,
            intentType = intentType,
            embedStyle = embedStyle,
            url = null,
            isUrlRendering = false,
        )
        launcher.launch(params)
    }

    /**
     * Counterpart of renderForm with the same parameters. The only differences the launcher
     * receives are the url value and isUrlRendering set to true.
     */
    override fun renderUrl(
        url: String,
        intentId: String,
        intentType: IntentType,
        embedStyle: EmbedStyle?,
        launcher: ActivityResultLauncher<IntentCreationParams>,
    ) {
        DefaultLogManager.info("Rendering URL: $url, intentType: $intentType")
        launcher.launch(
            IntentCreationParams(
                intentId = intentId,
                intentType = intentType,
                embedStyle = embedStyle,
                url = url,
                isUrlRendering = true,
            ),
        )
    }

    /**
     * No logging or error capture. Exceptions propagate unchanged, and a null reply throws a
     * NullPointerException.
     */
    override suspend fun selectInstallmentPlan(
        intentId: String,
        installmentPlanData: InstallmentPlanData,
    ): IntentDetails = intentUseCase.selectInstallmentPlan(intentId, installmentPlanData)!!

    /**
     * Has the same shape as proceedWithMethod. It returns whatever methods and details the use
     * case reports after the reset.
     */
    override suspend fun resetSelectedMethod(
        intentId: String,
        intentType: IntentType,
    ): MethodsResult {
        DefaultLogManager.info(
            "Resetting selected method for intentId: $intentId, intentType: $intentType",
        )
        return runCatching {
            // The use case returns the methods paired with the intent details
            val result = intentUseCase.resetSelectedMethod(
                intentId = intentId,
                intentType = intentType,
            )
            DefaultLogManager.info("Successfully reset selected method")
            MethodsResult(result?.first as IntentMethods?, result?.second)
        }.onFailure {
            DefaultLogManager.error(
                "Error resetting selected method: ${it.message}",
                it,
            )
        }.getOrThrow()!!
    }

    /**
     * Converts the SDK locale and updates the process-wide LocalizationManager, so the change
     * affects all instances. Nothing is logged.
     */
    override fun setLocale(locale: SDKLocale) {
        LocalizationManager.updateLocale(locale.toLocale())
    }

    /**
     * The info message and the device info are emitted before the new severity is applied, so the
     * previous level decides whether they appear.
     */
    override fun setLogLevel(logLevel: LogLevel) {
        DefaultLogManager.info("Setting log level to: $logLevel")
        DefaultLogManager.logDeviceInfo()
        DefaultLogManager.setSeverity(logLevel.toLoggerSeverity())
    }

    /**
     * Overwrites any earlier config. A later getNativeGooglePayConfig on any instance returns this
     * value.
     */
    override fun setNativeGooglePayConfig(nativeGooglePayConfig: NativeGooglePayConfig) {
        DefaultLogManager.info("set native Google Pay config")
        PeldaLioSDKConfiguration.googlePayConfig = nativeGooglePayConfig
    }

    /**
     * Stored in the shared PeldaLioStore, so it applies to later calls from any instance. The key
     * itself is not logged.
     */
    override fun setPublicKey(publicKey: String) {
        DefaultLogManager.info("set public API key")
        PeldaLioStore.setPublicKey(publicKey)
    }

    /**
     * The CVV is passed to the use case but kept out of the log line, which records only the
     * intent id.
     */
    override suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData?,
    ): IntentDetails {
        DefaultLogManager.info("Submitting CVV for intentId: $intentId")
        return runCatching {
            intentUseCase.submitCardCVV(
                intentId,
                cvv,
                installmentPlanData,
            ).also {
                DefaultLogManager.info("Successfully submitted CVV")
            }
        }.onFailure {
            DefaultLogManager.error("Error submitting CVV: ${it.message}", it)
        }.getOrThrow()!!
    }

    /**
     * Uses named arguments to forward every field, so billing, shipping, card data, saveCard and
     * the installment plan may each be null. Only intentId and selectedMethod are logged.
     */
    override suspend fun submitForm(
        intentId: String,
        selectedMethod: String,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        cardData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData?,
    ): IntentDetails {
        DefaultLogManager.info(
            "Submitting form for intentID: $intentId, selectedMethod: $selectedMethod",
        )
        return runCatching {
            intentUseCase.submitForm(
                intentId = intentId,
                selectedMethod = selectedMethod,
                billingData = billingData,
                shippingData = shippingData,
                cardData = cardData,
                saveCard = saveCard,
                installmentPlanData = installmentPlanData,
            ).also {
                DefaultLogManager.info("Successfully submitted form")
            }
        }.onFailure {
            DefaultLogManager.error("Error submitting form: ${it.message}", it)
        }.getOrThrow()!!
    }

    /**
     * Splits NativePayReceipt into its receipt and receiptBillingData fields before delegating,
     * then follows the usual capture, log and rethrow path.
     */
    override suspend fun submitPaymentReceipt(
        intentId: String,
        receipt: NativePayReceipt,
    ): IntentDetails {
        DefaultLogManager.info("Submitting payment receipt for intentId: $intentId")
        return runCatching {
            intentUseCase.submitPaymentReceipt(
                intentId,
                receipt.receipt,
                receipt.receiptBillingData,
            ).also {
                DefaultLogManager.info("Successfully submitted payment receipt")
            }
        }.onFailure {
            DefaultLogManager.error("Error submitting payment receipt: ${it.message}", it)
        }.getOrThrow()!!
    }

    /**
     * Unwrapped, like updateFees: nothing is logged, failures propagate as thrown, and a null
     * DiscountData throws a NullPointerException.
     */
    override suspend fun updateDiscount(intentId: String, discount: DiscountItem): DiscountData {
        return intentUseCase.updateDiscount(
            intentId = intentId,
            discount = discount,
        )!!
    }

    /**
     * A null FeesData from the use case throws a NullPointerException, and other failures
     * propagate without logging.
     */
    override suspend fun updateFees(intentId: String, fees: List<FeeItem>): FeesData {
        return intentUseCase.updateFees(intentId, fees)!!
    }
}
