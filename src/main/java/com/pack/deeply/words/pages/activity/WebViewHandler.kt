package com.pack.deeply.words.pages.activity

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The World Cup page's client: the screen decides which urls leave the WebView
 * (shouldOverrideUrl), and a main page that fails to load is reported as the finished load.
 */
class WebViewHandler(private val activity: WorldCupLocalWebActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        activity.shouldOverrideUrl(request?.url?.toString().orEmpty())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        activity.shouldOverrideUrl(url.orEmpty())

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame != true) return
        activity.reportFinishLoad(false, error?.errorCode ?: 0, error?.description?.toString().orEmpty(), false, activity.resumed)
    }
}
