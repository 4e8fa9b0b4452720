package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/** The in-app browser for ad clicks: shows the EXTRA_URL page, following its links in place. */
class AdBrowserActivity : Activity() {
    /** The page's web view, once created. */
    @JvmField
    var b: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        b = webView
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("EXTRA_URL")?.let { webView.loadUrl(it) }
    }
}
