/*
 * Hosts a WebView that loads a URL passed in the launching intent. createBinding inflates the
 * layout and checks that each required view is present, and initState configures the WebView with
 * JavaScript set by an intent extra, DOM storage, zoom, cookies and no file access, then installs
 * the chrome, page and download clients. handleUri decides which links leave the WebView, and back
 * navigation walks the WebView history first. onDestroy answers any pending file chooser, tears
 * the WebView down, posts a MessageEvent on the default EventBus and shows a toast.
 */
package com.pack.deeply.words.pages.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.c0_2

import viewbase.BaseBinding
import util.onClick

import org.greenrobot.eventbus.EventBus

import com.bumptech.glide.d_2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dravivan.sdk.core.imp.video.e_2
import com.pack.deeply.words.base.BaseActivity

import databinding.ActivityWebviewPurchaseBinding

import event.MessageEvent

import java.util.Locale

import com.pack.deeply.words.R.layout as LayoutIds
import com.pack.deeply.words.R.string as StringIds
import com.pack.deeply.words.R.id as ViewIds

import app.telsalia.AppUtils

import webclient.AppWebViewClient

import webpage.PurchaseDownloadListener
import webpage.PurchaseWebChromeClient

class PurchaseWebViewActivity : BaseActivity<ActivityWebviewPurchaseBinding>() {

    companion object {
        // 返回 true 表示拦截，不由 WebView 处理
        @JvmStatic
        fun handleUri(activity: PurchaseWebViewActivity, uri: Uri): Boolean {
            // The scheme is lowercased with the ROOT locale so that "HTTPS" or "Http" also stays
            // in the WebView; a missing scheme becomes an empty string and falls into the external
            // branch.
            val scheme = uri.scheme.orEmpty().lowercase(Locale.ROOT)
            return when (scheme) {
                "http", "https" -> false // 交给 WebView 自己处理
                else -> {
                    // Any other scheme is handed to the system; the link counts as handled even
                    // when no app opens it, so the WebView never tries to load it itself.
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        // 没有应用可处理这个 scheme，忽略
                    }
                    true
                }
            }
        }
    }

    lateinit var webView: WebView
    lateinit var progressBar: LinearProgressIndicator

    /**
     * If this callback is still set when the activity is destroyed, onDestroy answers it with null
     * and clears it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The launcher is registered as a field initializer, so it exists before the activity reaches
     * STARTED, as registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(
        c0_2(4),
        e_2(this, 20)
    )

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_webview_purchase, null, false)
        // id is updated before each lookup, so when a lookup returns null, the exception below
        // names the view that is missing.
        var id = ViewIds.backIv
        val backIv = d_2.N(id, view) as ImageView?
        if (backIv != null) {
            id = ViewIds.progress
            val progress = d_2.N(id, view) as LinearProgressIndicator?
            if (progress != null) {
                id = ViewIds.spilt_title
                // The title view is only checked for presence; the binding does not keep a
                // reference to it.
                if (d_2.N(id, view) as AppCompatTextView? != null) {
                    id = ViewIds.webView
                    val pageView = d_2.N(id, view) as WebView?
                    if (pageView != null) {
                        return ActivityWebviewPurchaseBinding(view as ConstraintLayout, backIv, progress, pageView)
                    }
                }
            }
        }
        // This is reached only when a required view is absent, and id then holds that view's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {

    }

    override fun initState(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, and a blank URL finishes the activity before
        // webView is assigned, which is why onBackPressed and onDestroy check isInitialized.
        val url = intent.getStringExtra("extra_url").orEmpty().trim()
        val allowJS = intent.getBooleanExtra("extra_allow_js", true)
        if (url.isBlank()) {
            finish()
            return
        }
        webView = (binding as ActivityWebviewPurchaseBinding).webView
        progressBar = (binding as ActivityWebviewPurchaseBinding).progress
        (binding as ActivityWebviewPurchaseBinding?)?.let {
            it.backIv.onClick { finish() }
        }

        // WebView 基本设置
        webView.settings.apply {
            // JavaScript is on by default when the intent carries no extra_allow_js.
            javaScriptEnabled = allowJS
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setTextZoom(100)
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // Compatibility mode lets the WebView decide whether to load some insecure
            // subresources on a secure page.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // This is a static, process-wide switch, so it turns off remote debugging for every
        // WebView in the app.
        WebView.setWebContentsDebuggingEnabled(false)
        // 2) 滚动条（纵向可见，横向隐藏）
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        // 禁用文件访问 & 同源策略放宽的高风险项
        webView.settings.apply {
            allowFileAccess = false              // 禁止本地文件访问
            // Content provider URLs stay loadable even though file access is off.
            allowContentAccess = true
            allowFileAccessFromFileURLs = false  // 禁止来自 file:// 的脚本放宽
            allowUniversalAccessFromFileURLs = false // 禁止 file:// 放宽跨源
        }
        // Cookie
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // The third-party cookie setting applies only to this WebView, while setAcceptCookie
            // applies to the whole CookieManager.
            setAcceptThirdPartyCookies(webView, true)
        }

        webView.webChromeClient = PurchaseWebChromeClient(this)
        webView.setWebViewClient(AppWebViewClient(this, 1))

        // 下载支持
        webView.setDownloadListener(PurchaseDownloadListener(this))
        // The page is loaded only after every client is installed, so the first page's events
        // reach them.
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // If webView was never assigned because the URL was blank, back press falls through to the
        // default behaviour.
        if (this::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (this::webView.isInitialized) {
            // 停止加载并清理 WebView
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            webView.stopLoading()
            // Loading about:blank replaces the current page before the WebView is destroyed.
            webView.loadUrl("about:blank")
            webView.clearHistory()
            webView.removeAllViews()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        // The event and the toast are sent on every destroy, including when the URL was blank and
        // the WebView was never set up.
        EventBus.getDefault().post(MessageEvent())
        AppUtils.showToast(this, 0, getString(StringIds.ipurchased_log_in_with_email))
        super.onDestroy()
    }
}
