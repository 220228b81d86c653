/*
 * Drives the card screen state. Init stores the intent id and embed style and builds the embed URL
 * that the web view loads. Each web view URL change carrying a non-empty status query parameter
 * triggers a fetch of card information for the stored id. The fetched result becomes a CardStatus,
 * which is stored and then emitted as a SetResult effect. Init must come first, because the fetch
 * reads the id saved there.
 */
package com.peldalio.sdk.android.card

import android.net.Uri
import com.peldalio.sdk.android.base.BaseViewModel
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.embed.getEmbedString
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.util.Type
import androidx.lifecycle.viewModelScope
import io.ktor.http.URLBuilder
import kotlinx.coroutines.launch

internal class CardActivityViewModel(
    private val paymentModule: PaymentInformationModule
) : BaseViewModel<CardContract.State, CardContract.Event, CardContract.Effect>() {

    override fun setInitialState(): CardContract.State {
        return CardContract.State()
    }

    override fun handleEvents(event: CardContract.Event) =
        when (event) {
            is CardContract.Event.Init -> {
                init(event.intentId, event.embedStyle)
            }
            is CardContract.Event.OnWebViewUrlChanged -> {
                handleOnWebViewUrlChanged(event.url)
            }
        }

    /**
     * The fetch runs in viewModelScope, so it is cancelled with the view model. It quits before
     * touching the loading flag if no id has been stored.
     */
    private fun getIntentStatus() = viewModelScope.launch {
        val intentId = currentState.intentId
        if (intentId.isNullOrEmpty()) {
            return@launch
        }
        setState {
            copy(isLoading = true)
        }
        val result = paymentModule.payment.getCardInformation(intentId)
        setState {
            copy(
                cardStatus = result.toCardStatus(),
                isLoading = false
            )
        }
        // The effect is emitted after the state update, so it carries the status just stored.
        setEffect { CardContract.Effect.SetResult(currentState.cardStatus) }
    }

    private fun handleOnWebViewUrlChanged(url: String?) {
        url?.let {
            // For example, a URL ending "?status=success" starts a fetch, while one with no status
            // or an empty "status=" is ignored. Each qualifying change starts another fetch.
            val paymentStatus = Uri.parse(url).getQueryParameter("status")
            if (!paymentStatus.isNullOrEmpty()) {
                getIntentStatus()
            }
        }
    }

    private fun init(intentId: String?, embedStyle: EmbedStyle?) {
        // A repeated Init is a no-op once the state reports it is initialized.
        if (currentState.isInitialized) {
            return
        }
        if (intentId.isNullOrEmpty()) {
            throw IllegalArgumentException("intentId cannot be null or empty")
        }
        setState {
            copy(
                intentId = intentId,
                embedStyle = embedStyle
            )
        }
        loadWebViewContent()
    }

    private fun loadWebViewContent() {
        // The path is the environment's embed base, then the card type segment, then "/" and the
        // intent id. lang is the locale name lowercased, so a locale named EN gives lang=en. style
        // is appended only when an embed style was supplied.
        val paymentUrl = URLBuilder("${EnvironmentConstants.ENVIRONMENT.embedUrl}${Type.CARDS.type}/${currentState.intentId}")
        paymentUrl.parameters.append("lang", LocalizationManager.locale.name.lowercase())
        paymentUrl.parameters.append("sdk", "true")
        paymentUrl.parameters.append("agent", "android")
        currentState.embedStyle?.let {
            paymentUrl.parameters.append("style", it.getEmbedString())
        }
        setState {
            copy(webViewUrl = paymentUrl.build().toString())
        }
    }
}
