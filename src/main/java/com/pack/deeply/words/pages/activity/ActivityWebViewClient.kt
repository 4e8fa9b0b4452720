/*
 * Forwards WorldCupWebActivity's WebView callbacks by kind. Only kind 1 is handled; any other kind
 * throws at the first callback. Both url-loading overloads go to handleUrlLoading.
 */
package com.pack.deeply.words.pages.activity

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebViewClient of the web screens, chosen by [kind]. 1: WorldCupWebActivity decides which
 * urls the WebView loads (handleUrlLoading); a failed main page is reported and closes the screen.
 */
class ActivityWebViewClient(private val activity: WorldCupWebActivity, private val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = when (kind) {
        // When the request is null, the url passed on is null.
        1 -> activity.handleUrlLoading(view, request?.url?.toString())
        else -> throw IllegalArgumentException("ActivityWebViewClient($kind)")
    }

    /**
     * Older WebViews call only this String overload, so it gives the same answer.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = when (kind) {
        1 -> activity.handleUrlLoading(view, url)
        else -> throw IllegalArgumentException("ActivityWebViewClient($kind)")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        when (kind) {
            1 -> {
                // Subresource errors and errors on a finishing screen are ignored, so one failed
                // image does not close the page.
                if (request?.isForMainFrame != true || activity.isFinishing) return
                // A missing error gives code 0 and an empty message.
                activity.errorCode = error?.errorCode ?: 0
                activity.errorMessage = error?.description?.toString() ?: ""
                // CloseEventParams later puts this into wb_close's reason.
                activity.closeReason = "load_failed"
                activity.reportFinishLoad(false, activity.errorCode, activity.errorMessage, false, activity.resumed)
                activity.showLoadError()
            }
            else -> throw IllegalArgumentException("ActivityWebViewClient($kind)")
        }
    }
}
