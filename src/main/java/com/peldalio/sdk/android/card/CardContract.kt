/*
 * Holds the card screen's contract. Init brings the intent id and style, and OnWebViewUrlChanged
 * reports pages loaded in the web view. State starts uninitialized and not loading, with
 * CardStatus.Unknown, and SetResult carries the final CardStatus out.
 */
package com.peldalio.sdk.android.card

import com.peldalio.sdk.android.base.ViewEvent
import com.peldalio.sdk.android.base.ViewSideEffect
import com.peldalio.sdk.android.base.ViewState
import com.peldalio.sdk.android.model.embed.EmbedStyle

/**
 * State, events and effects of the card screen (CardActivity).
 */
class CardContract {

    data class State(
        val isInitialized: Boolean = false,
        val intentId: String? = null,
        val embedStyle: EmbedStyle? = null,
        val webViewUrl: String? = null,
        val isLoading: Boolean = false,
        val cardStatus: CardStatus = CardStatus.Unknown,
    ) : ViewState

    sealed class Event : ViewEvent {
        data class Init(val intentId: String?, val embedStyle: EmbedStyle?) : Event()
        data class OnWebViewUrlChanged(val url: String?) : Event()
    }

    sealed class Effect : ViewSideEffect {
        /**
         * Carries the status that the screen hands back as its result.
         */
        data class SetResult(val cardData: CardStatus) : Effect()
    }
}
