/*
 * Groups the payout screen's state, the events it receives and its one-time effects, each typed by
 * the shared base interfaces.
 */
package com.peldalio.sdk.android.payout

import com.peldalio.sdk.android.base.ViewEvent
import com.peldalio.sdk.android.base.ViewSideEffect
import com.peldalio.sdk.android.base.ViewState
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.shared.datasource.network.model.payout.PayoutData

class PayoutContract {

    /**
     * Every field has a default, so State() gives an uninitialized, non-loading screen before any
     * Init arrives.
     */
    data class State(
        val isInitialized: Boolean = false,
        val intentId: String? = null,
        val url: String? = null,
        val isUrlRendering: Boolean? = null,
        val payoutData: PayoutData? = null,
        val embedStyle: EmbedStyle? = null,
        val isLoading: Boolean = false,
        val webViewUrl: String? = null,
    ) : ViewState

    sealed class Event : ViewEvent {

        /**
         * Every field is nullable, so Init can be sent with none of them set.
         */
        data class Init(
            val intentId: String?,
            val url: String?,
            val isUrlRendering: Boolean?,
            val embedStyle: EmbedStyle?,
        ) : Event()

        data class OnWebViewUrlChanged(val url: String?) : Event()

    }

    sealed class Effect : ViewSideEffect {

        /**
         * Unlike State.payoutData, the payload here cannot be null.
         */
        data class SetResult(val paymentData: PayoutData) : Effect()
    }
}
