package com.pack.deeply.words.pages.activity

import android.webkit.WebChromeClient
import android.webkit.WebView

/** The WebChromeClient of the web screens, chosen by [kind]. 1: WorldCupWebActivity's page counts as loaded at 100%. */
class ActivityChromeClient(
    private val activity: WorldCupWebActivity,
    private val webView: WebView,
    private val kind: Int,
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        when (kind) {
            1 -> if (view === webView && newProgress >= 100) activity.onPageLoaded()
            else -> throw IllegalArgumentException("ActivityChromeClient($kind)")
        }
    }
}
