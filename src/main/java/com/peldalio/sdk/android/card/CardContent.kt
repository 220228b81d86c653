/*
 * Renders the web view for the current URL and loading flag, forwarding each URL change as
 * OnWebViewUrlChanged.
 */
package com.peldalio.sdk.android.card

import androidx.compose.runtime.Composable
import com.peldalio.sdk.android.widgets.WebViewContent

@Composable
fun CardContent(
    state: CardContract.State,
    onEvent: (CardContract.Event) -> Unit
) {
    WebViewContent(url = state.webViewUrl, isLoading = state.isLoading) {
        onEvent(CardContract.Event.OnWebViewUrlChanged(it))
    }
}
