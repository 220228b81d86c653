/*
 * Runs a payment screen that loads a web page and reacts to the URLs it navigates to. An Init
 * event stores the intent id, custom URL, rendering flag and embed style in state, then builds the
 * web view URL. Each later URL change is parsed for "status" and "native_pay" query parameters. A
 * status value leads to fetching the payment information and emitting SetResult. A native_pay
 * value on a Google Pay native-pay intent leads to emitting ToGooglePay with the merchant fields.
 * Google Pay outcomes come back through onGooglePaySuccess and onGooglePayFailed, and every
 * network path reads the intent id that Init saved, so Init has to come first.
 */
package com.peldalio.sdk.android.payment

import android.net.Uri
import com.peldalio.sdk.android.base.BaseViewModel
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.embed.getEmbedString
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.NativePayData
import com.peldalio.shared.datasource.network.model.payment.getIntentStateDetails
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type
import io.ktor.http.URLBuilder

class PaymentActivityViewModel(private val paymentModule: PaymentInformationModule) :
    BaseViewModel<PaymentContract.State, PaymentContract.Event, PaymentContract.Effect>() {

    override fun setInitialState(): PaymentContract.State =
        PaymentContract.State()

    override fun handleEvents(event: PaymentContract.Event) =
        when (event) {
            is PaymentContract.Event.Init -> {
                init(
                    intentId = event.intentId,
                    url = event.url,
                    isUrlRendering = event.isUrlRendering,
                    embedStyle = event.embedStyle,
                )
            }

            is PaymentContract.Event.OnWebViewUrlChanged -> {
                handleOnWebViewUrlChanged(event.googlePayLauncher, event.url)
            }
        }

    /**
     * Fetches the payment information on every URL change to learn whether the intent is in the
     * NativePay state with Google Pay data, because the native_pay branch below is reachable only
     * for Google Pay intents.
     */
    private fun handleOnWebViewUrlChanged(googlePayLauncher: GooglePayLauncher, url: String?) {
        execute {
            url ?: return@execute
            val parsedUrl = Uri.parse(url)
            val resultFlagStatus = parsedUrl.getQueryParameter("status")
            val resultNativePay = parsedUrl.getQueryParameter("native_pay")
            val paymentInformation = paymentModule.payment.getPaymentInformation(currentState.intentId!!).data
            val intentDetails = paymentInformation?.toIntentDetails()
            val isNativePayState = intentDetails?.state is IntentStateDetails.NativePay
            val isGooglePay = if (isNativePayState) {
                (intentDetails?.state as IntentStateDetails.NativePay).nativePayData is NativePayData.GooglePay
            } else {
                false
            }

            // For example, "?status=done" calls getIntentStatus. "?native_pay=1" on a Google Pay
            // intent calls handleNativePayState, but on any other intent it does nothing.
            // "?status=&native_pay=1" passes the outer check, skips the empty status and takes the
            // native-pay branch.
            if (resultFlagStatus != null || isGooglePay) {
                if (!resultFlagStatus.isNullOrEmpty()) {
                    getIntentStatus()
                } else if (!resultNativePay.isNullOrEmpty()) {
                    handleNativePayState(googlePayLauncher)
                }
            }
        }
    }

    /**
     * Fetches the payment information again instead of reusing the check in
     * handleOnWebViewUrlChanged. isLoading is set before the fetch, and every early return resets
     * it.
     */
    private fun handleNativePayState(googlePayLauncher: GooglePayLauncher) {
        execute {
            val intentId = currentState.intentId
            // Returns without touching state when there is no intent id or the launcher reports it
            // is not ready.
            if (intentId.isNullOrEmpty() ||
                !googlePayLauncher.isReady() &&
                !googlePayLauncher.isReady()
            ) {
                return@execute
            }

            setState { copy(isLoading = true) }
            val paymentInformation = paymentModule.payment.getPaymentInformation(intentId).data

            val intentStateDetails = paymentInformation?.getIntentStateDetails() as? IntentStateDetails.NativePay

            if (intentStateDetails == null) {
                setState { copy(isLoading = false) }
                return@execute
            }

            val googlePayNativePay =
                intentStateDetails.nativePayData as? NativePayData.GooglePay

            if (googlePayNativePay == null) {
                setState { copy(isLoading = false) }
                return@execute
            }

            // check if any nativePayData data is null or not
            if (listOf(googlePayNativePay.amount, googlePayNativePay.currencyCode, googlePayNativePay.countryCode, googlePayNativePay.gateway, googlePayNativePay.gatewayMerchantID, googlePayNativePay.merchantId, googlePayNativePay.merchantName).any { it == null }) {
                setState { copy(isLoading = false) }
                return@execute
            }

            // Leaves isLoading true. The UI starts Google Pay from this effect and reports back
            // through onGooglePaySuccess or onGooglePayFailed.
            setEffect {
                PaymentContract.Effect.ToGooglePay(
                    amount = googlePayNativePay.amount!!,
                    currency = googlePayNativePay.currencyCode!!,
                    countryCode = googlePayNativePay.countryCode!!,
                    gateway = googlePayNativePay.gateway!!,
                    gatewayMerchantId = googlePayNativePay.gatewayMerchantID!!,
                    merchantId = googlePayNativePay.merchantId!!,
                    merchantName = googlePayNativePay.merchantName!!,
                    intentId = intentId,
                )
            }
        }
    }

    private fun init(
        intentId: String?,
        url: String?,
        isUrlRendering: Boolean?,
        embedStyle: EmbedStyle?,
    ) {
        // Repeated Init events are ignored once the state reports it is initialized, so the stored
        // intent and URL are not overwritten.
        if (currentState.isInitialized) return
        // A missing or empty intent id throws IllegalArgumentException before any state is set.
        require(!intentId.isNullOrEmpty()) { "intentId cannot be null or empty" }
        setState {
            copy(
                intentId = intentId,
                url = url,
                isUrlRendering = isUrlRendering,
                embedStyle = embedStyle,
            )
        }
        loadWebViewContent()
    }

    private fun loadWebViewContent() {
        val urlFromConfig = currentState.url

        // The custom URL is used only when isUrlRendering is true and the URL is non-empty.
        // Otherwise the URL is the environment's embed URL, then the payment type, a slash and the
        // intent id.
        val baseUrl = if (currentState.isUrlRendering == true && !urlFromConfig.isNullOrEmpty()) {
            urlFromConfig
        } else {
            "${EnvironmentConstants.ENVIRONMENT.embedUrl}${Type.PAYMENT.type}/${currentState.intentId}"
        }

        val uriBuilder = URLBuilder(baseUrl)

        // The lang, agent and sdk parameters are added only when isUrlRendering is null or false.
        // So a true flag with an empty URL gives the default URL without them.
        if (currentState.isUrlRendering == null || currentState.isUrlRendering == false) {
            uriBuilder.parameters.append(
                "lang",
                LocalizationManager.locale.name.lowercase(),
            )
            uriBuilder.parameters.append("agent", "android")
            uriBuilder.parameters.append("sdk", "true")
        }

        // The style parameter is added in every case where an embed style is set.
        currentState.embedStyle?.let { embedStyle ->
            uriBuilder.parameters.append(
                "style",
                embedStyle.getEmbedString(),
            )
        }
        setState { copy(webViewUrl = uriBuilder.build().toString()) }
    }

    private fun getIntentStatus() {
        execute {
            if (currentState.intentId.isNullOrEmpty()) return@execute
            setState { copy(isLoading = true) }
            val intentState = paymentModule.payment.getPaymentInformation(currentState.intentId!!)
            // Stores the fetched data even when it is null. SetResult is emitted only when data
            // exists.
            setState { copy(paymentData = intentState.data, isLoading = false) }
            if (intentState.data == null) return@execute
            setEffect { PaymentContract.Effect.SetResult(intentState.data!!.toIntentDetails()) }
        }
    }

    fun onGooglePaySuccess(result: IntentDetails) {
        // Passes the launcher's result straight to the UI without refetching.
        setEffect { PaymentContract.Effect.SetResult(result) }
    }

    fun onGooglePayFailed() {
        // On failure, the intent status is fetched again so the result reflects the server's
        // current state.
        getIntentStatus()
    }
}
