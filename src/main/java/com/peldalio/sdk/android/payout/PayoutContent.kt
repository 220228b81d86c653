/*
 * Shows a payout flow as a full-screen web view driven by view-model state. PayoutScreen sends
 * Init with its arguments, reads the current state, forwards SetResult effects to onResult and
 * hands the state to PayoutContent, whose URL changes return to the view model as events.
 */
package com.peldalio.sdk.android.payout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.utils.extensions.consume
import com.peldalio.sdk.android.widgets.WebViewContent
import com.peldalio.shared.datasource.network.model.payout.PayoutData
import org.koin.androidx.compose.koinViewModel

@Composable
fun PayoutContent(
    state: PayoutContract.State,
    onEvent: (PayoutContract.Event) -> Unit,
) {
    // Each URL the web view loads is reported as OnWebViewUrlChanged, so the view model sees every
    // navigation step.
    WebViewContent(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        url = state.webViewUrl,
        isLoading = state.isLoading,
        onLoadUrl = { url -> onEvent(PayoutContract.Event.OnWebViewUrlChanged(url)) }
    )
}

@Composable
internal fun PayoutScreen(
    intentId: String?,
    url: String?,
    isUrlRendering: Boolean?,
    embedStyle: EmbedStyle?,
    viewModel: PayoutActivityViewModel = koinViewModel(),
    onResult: (PayoutData) -> Unit
) {
    viewModel.setEvent(PayoutContract.Event.Init(intentId, url, isUrlRendering, embedStyle))
    val state = viewModel.viewState.value
    // Only SetResult reaches the caller, and every other effect is ignored here.
    viewModel.effect.consume(action = { effect ->
        when (effect) {
            is PayoutContract.Effect.SetResult -> onResult(effect.paymentData)
            else -> {}
        }
    })

    // Passing setEvent by reference routes content events to the same view model that produced the
    // state.
    PayoutContent(state = state, onEvent = viewModel::setEvent)
}
