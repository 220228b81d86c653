/*
 * Shows one page in this screen's web view; a missing title extra gives an empty title, and a
 * missing url extra loads about:blank.
 */
package com.ixravel.browser

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixravel.R
import com.ixravel.base.BaseActivity

/**
 * Shows the page of the "url" extra in a web view, with the "title" extra as the screen's title.
 */
class BrowserActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        title = intent.getStringExtra("title") ?: ""
        val webView = findViewById<WebView>(R.id.webView)!!
        // A plain WebViewClient keeps the page's link navigation inside this view.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "about:blank")
    }
}
