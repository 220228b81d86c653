/*
 * Turns Init and URL-change events into state for a payout web view. Init validates its input,
 * stores it in state and builds webViewUrl from it. Later, a URL change carrying a non-empty
 * status query parameter fetches payout information through paymentModule, stores the data and
 * emits a SetResult effect when data came back. Init must come first, because the status fetch
 * reads intentId from state and does nothing while it is null or empty.
 */
package com.peldalio.sdk.android.payout

import android.net.Uri

import com.peldalio.sdk.android.base.BaseViewModel
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.embed.getEmbedString
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type
import io.ktor.http.URLBuilder

class PayoutActivityViewModel(
    private val paymentModule: PaymentInformationModule,
) : BaseViewModel<PayoutContract.State, PayoutContract.Event, PayoutContract.Effect>() {
    override fun setInitialState(): PayoutContract.State = PayoutContract.State()

    /**
     * Each event goes to one private handler; the Any return type only lets the when serve as the
     * expression body.
     */
    override fun handleEvents(event: PayoutContract.Event): Any =
        when (event) {
            is PayoutContract.Event.Init -> {
                init(
                    intentId = event.intentId,
                    url = event.url,
                    isUrlRendering = event.isUrlRendering,
                    embedStyle = event.embedStyle,
                )
            }

            is PayoutContract.Event.OnWebViewUrlChanged -> {
                handleOnWebViewUrlChanged(event.url)
            }
        }

    private fun getIntentStatus() {
        execute {
            // Sessions started in URL mode may have no intent ID, so the status fetch is skipped
            // for them.
            val intentId = currentState.intentId ?: return@execute
            if (intentId.isEmpty()) return@execute
            setState { copy(isLoading = true) }
            val intentInfo = paymentModule.payment.getPayoutInformation(currentState.intentId!!)
            setState { copy(payoutData = intentInfo.data, isLoading = false) }

            // The effect is sent only when data came back; a null result still clears isLoading
            // and stores null as payoutData.
            if (intentInfo.data == null) return@execute
            setEffect { PayoutContract.Effect.SetResult(intentInfo.data!!) }
        }
    }

    // Fetch the intent status once the web view URL carries a status parameter
    private fun handleOnWebViewUrlChanged(url: String?) {
        // For example, a URL ending in "?status=done" yields "done" and starts the fetch,
        // "?status=" yields an empty string and is ignored, and a URL without the parameter yields
        // null.
        url?.let {
            val statusQueryParam =
                Uri.parse(it).getQueryParameter(
                    "status",
                )

            statusQueryParam?.let {
                if (statusQueryParam.isNotEmpty()) {
                    getIntentStatus()
                }
            }
        }
    }

    private fun init(
        intentId: String?,
        url: String?,
        isUrlRendering: Boolean?,
        embedStyle: EmbedStyle?,
    ) {
        if (currentState.isInitialized) {
            return
        }
        // require throws IllegalArgumentException with the given message. URL mode needs a
        // non-empty url, and every other case, with the flag false or null, needs a non-empty
        // intentId.
        if (isUrlRendering == true) {
            require(!url.isNullOrEmpty()) { "url cannot be null or empty" }
        } else {
            require(!intentId.isNullOrEmpty()) { "intentId cannot be null or empty" }
        }
        setState {
            copy(
                embedStyle = embedStyle,
                isUrlRendering = isUrlRendering,
                url = url,
                intentId = intentId,
            )
        }
        // This runs after setState because it reads the url, intentId, flag and style back from
        // currentState.
        loadWebViewContent()
    }

    private fun loadWebViewContent() {
        // Outside URL mode, an intentId of "abc" gives the embed URL, then the payout type, then
        // "/abc".
        val checkOutBaseUrl =
            if (currentState.isUrlRendering == true && !currentState.url.isNullOrEmpty()) {
                currentState.url
            } else {
                EnvironmentConstants.ENVIRONMENT.embedUrl + Type.PAYOUT.type + "/" + currentState.intentId
            }

        // The value cannot be null here: the URL branch only runs with a non-empty url, and the
        // other branch is a string concatenation, so the !! only satisfies the type.
        val urlBuilder = URLBuilder(checkOutBaseUrl!!)

        // The lang, agent and sdk parameters are added only to the built embed URL; a
        // caller-supplied URL gets no more than the optional style parameter.
        if (currentState.isUrlRendering != true) {
            urlBuilder.parameters.append("lang", LocalizationManager.locale.name.lowercase())
            urlBuilder.parameters.append("agent", "android")
            urlBuilder.parameters.append("sdk", "true")
        }
        currentState.embedStyle?.let {
            urlBuilder.parameters.append("style", it.getEmbedString())
        }
        setState {
            copy(
                webViewUrl = urlBuilder.build().toString(),
            )
        }
    }
}
