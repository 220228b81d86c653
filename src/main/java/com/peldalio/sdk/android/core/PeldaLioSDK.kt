/*
 * Declares the contract that client code uses to run a payment-style intent flow. Setters hold the
 * public key, Google Pay config, log level and locale. renderForm and renderUrl hand the result
 * back through a caller-supplied ActivityResultLauncher of IntentCreationParams. The suspend
 * calls, which must run inside a coroutine, fetch details and methods, adjust discounts and fees,
 * choose or reset a method, and submit forms, receipts, CVVs and installment plans, each returning
 * the server-side model it names.
 */
package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.common.LogLevel
import com.peldalio.sdk.android.common.locale.SDKLocale
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.MethodsResult
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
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
import androidx.activity.result.ActivityResultLauncher

/**
 * Public entry point for intent flows; obtain an instance from PeldaLioSDKBuilder.build, which
 * returns DefaultPeldaLioSDK.
 */
interface PeldaLioSDK {
    fun setNativeGooglePayConfig(nativeGooglePayConfig: NativeGooglePayConfig)
    fun setPublicKey(publicKey: String)

    fun getNativeGooglePayConfig(): NativeGooglePayConfig
    /**
     * embedStyle has a default but comes before the required launcher, so a caller that leaves it
     * out must pass launcher by name.
     */
    fun renderForm(
        intentId: String,
        intentType: IntentType,
        embedStyle: EmbedStyle? = null,
        launcher: ActivityResultLauncher<IntentCreationParams>,
    )

    /**
     * Same parameter layout as renderForm, with the url to load as an extra first argument;
     * launcher must again be named when embedStyle is left out.
     */
    fun renderUrl(
        url: String,
        intentId: String,
        intentType: IntentType,
        embedStyle: EmbedStyle? = null,
        launcher: ActivityResultLauncher<IntentCreationParams>,
    )

    fun setLogLevel(logLevel: LogLevel)

    fun setLocale(locale: SDKLocale)

    suspend fun getIntentDetails(
        intentId: String,
        intentType: IntentType = IntentType.Payment,
    ): IntentDetails

    /**
     * customFields has no default while every parameter before it (after currency) does, so a call
     * that skips those must still pass customFields, null included, by name.
     */
    suspend fun getMethods(
        currency: String,
        amount: Double? = null,
        customerId: String? = null,
        flowId: String? = null,
        operation: IntentOperation? = null,
        customFields: Map<String, CustomFieldValue>?,
    ): IntentMethods

    /**
     * Overload resolution separates the two getMethods forms: getMethods("abc") can only match
     * this one, because the other needs customFields.
     */
    suspend fun getMethods(
        intentId: String,
        intentType: IntentType = IntentType.Payment,
    ): IntentMethods

    suspend fun updateDiscount(
        intentId: String,
        discount: DiscountItem,
    ): DiscountData

    suspend fun updateFees(
        intentId: String,
        fees: List<FeeItem>,
    ): FeesData

    /**
     * intentType's default sits between required parameters, so leaving it out forces named
     * arguments for selectedMethodId and later ones. methodMetaData is nullable but has no
     * default, so it must always be given.
     */
    suspend fun proceedWithMethod(
        intentId: String,
        intentType: IntentType = IntentType.Payment,
        selectedMethodId: String,
        methodType: MethodType,
        methodMetaData: MethodMetaData?,
        useWalletBalance: Boolean? = null,
        installmentPlanData: InstallmentPlanData? = null,
    ): MethodsResult

    suspend fun resetSelectedMethod(
        intentId: String,
        intentType: IntentType = IntentType.Payment,
    ): MethodsResult

    /**
     * Unlike most intent calls this takes no IntentType, and card details travel as VaultData
     * rather than raw fields.
     */
    suspend fun submitForm(
        intentId: String,
        selectedMethod: String,
        billingData: Map<String, String>?,
        shippingData: Map<String, String>?,
        cardData: VaultData?,
        saveCard: Boolean?,
        installmentPlanData: InstallmentPlanData? = null,
    ): IntentDetails

    suspend fun submitPaymentReceipt(
        intentId: String,
        receipt: NativePayReceipt,
    ): IntentDetails

    /**
     * Targets a stored card by its token and authorises with the intent secret rather than an
     * intent id; it returns nothing.
     */
    suspend fun deleteSavedCard(
        cardTokenId: String,
        intentSecret: String,
    )

    /**
     * first6Digits is nullable, so plans can be requested from amount and currency alone.
     */
    suspend fun getInstallmentPlans(
        amount: Double,
        currency: String,
        first6Digits: String?,
    ): List<InstallmentPlan>

    suspend fun selectInstallmentPlan(intentId: String, installmentPlanData: InstallmentPlanData): IntentDetails
    // Submits the card CVV for the given intent
    suspend fun submitCardCVV(
        intentId: String,
        cvv: String,
        installmentPlanData: InstallmentPlanData? = null,
    ): IntentDetails
}
