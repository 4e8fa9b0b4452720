package com.pack.deeply.words.util

import android.view.ViewGroup
import android.webkit.WebView

object WebViewUtils {
    /** Stops the page, takes the WebView out of its parent and frees it; it is unusable afterwards. */
    fun destroy(webView: WebView) {
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }
}
