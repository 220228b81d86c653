/*
 * Hosts a WebView through AndroidView. The factory builds it once and reports every page start to
 * onLoadUrl, and update loads url only when it differs from what the view shows. LoadingView is
 * drawn over it while isLoading is true.
 */
package com.peldalio.sdk.android.widgets

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the SDK's embedded page; every page the web view starts is reported through onLoadUrl, and
 * LoadingView covers it while isLoading.
 */
@Composable
fun WebViewContent(
    modifier: Modifier = Modifier,
    url: String?,
    isLoading: Boolean,
    onLoadUrl: (String?) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    // JavaScript and DOM storage are both on for the embedded page.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        // Fires for every navigation, including redirects, so the caller sees each
                        // URL in turn.
                        override fun onPageStarted(view: WebView?, startedUrl: String?, favicon: Bitmap?) {
                            onLoadUrl(startedUrl)
                        }
                    }
                }
            },
            update = { webView -> if (url != null && webView.url != url) webView.loadUrl(url) },
        )
        // LoadingView comes after the AndroidView in the Box, so it is drawn on top.
        if (isLoading) LoadingView()
    }
}
