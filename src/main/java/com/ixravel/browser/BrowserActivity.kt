package com.ixravel.browser

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** An in-app page: the "url" extra loaded in a WebView, the "title" extra as the screen's title. */
class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        title = intent.getStringExtra("title")
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
