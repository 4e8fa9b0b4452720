package com.pack.deeply.words.pages.activity

import android.webkit.WebChromeClient
import android.webkit.WebView

/** The World Cup page's chrome: once its WebView's page is fully loaded, the loading cover goes. */
class WebChromeHandler(
    private val activity: WorldCupLocalWebActivity,
    private val webView: WebView,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (view === webView && newProgress >= 100) activity.hideLoadingCover()
    }
}
