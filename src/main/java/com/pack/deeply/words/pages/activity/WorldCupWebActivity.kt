/*
 * Hosts a full-screen WebView that loads one start address, accepting it only over https, and
 * routes any non-https navigation the page attempts. It logs timing events through NetworkProbe:
 * start of load, finish of load, display ready, a back-press duration and a close. Timestamps and
 * once-only flags on the activity are shared state, and each flag makes its event fire at most
 * once. initState configures the WebView and its JavaScript bridge, and initObservers checks
 * support, validates the address, arms a 15 second timeout and starts the load. The bridge's
 * callbacks are moved onto the UI thread before they touch this state.
 */
package com.pack.deeply.words.pages.activity

import app.billing.NetworkProbe
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.c_2
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.Rp
import com.inmobi.media.tq
import com.inmobi.media.xp
import com.pack.deeply.words.base.BaseActivity
import databinding.WebActivityBinding
import com.pack.deeply.words.events.ReadyEventParams
import com.pack.deeply.words.tasks.TaskHandler
import com.pack.deeply.words.util.WebViewUtils
import java.util.Locale

class WorldCupWebActivity : BaseActivity<WebActivityBinding>() {
    companion object {
        /**
         * Marker object; cancelTimeout removes every callback and message posted on mainHandler
         * with this token.
         */
        val CALLBACK_TOKEN = Any()

        /**
         * Matching is case-sensitive, so callers lowercase the scheme first; an empty scheme
         * matches nothing.
         */
        fun isAppScheme(scheme: String): Boolean =
            scheme == "tg" || scheme == "telegram" ||
                scheme == "tiktok" || scheme == "musically" ||
                scheme == "market" || scheme.startsWith("snssdk")
    }

    var loadStartTime = 0L
    var createdTime = 0L
    var displayReady = false
    var lastShownTime = 0L
    var reloaded = false
    var readyRecorded = false
    var readyTime = 0L
    var unusedFlag = false
    var unusedTime = 0L
    var finishReported = false
    var closeReported = false
    var exitReported = false
    var closeReason = "user"
    var untrustedUrl = false
    var errorCode = 0
    var errorMessage = ""
    val bridge = WebBridge()
    /**
     * The lazy value is cast to String wherever the start address is read.
     */
    val startUrl = lazy(Rp(28))
    val taskHandler = lazy(ActivityInitializer(this, 11))
    var resumed = false
    var unusedProgress = 0
    var unusedCounter = 0
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This same instance is posted by scheduleTimeout and removed by cancelTimeout;
     * removeCallbacks matches by identity, so it must not be recreated.
     */
    val timeoutTask = WebActivityTask(this, 4)

    /**
     * Returns true when the WebView must not load [url] itself.
     */
    fun handleUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning false lets the WebView load it: blank or unparsable input, and https, take
        // this path.
        if (url.isNullOrBlank()) return false
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: ""
        if (scheme == "https") return false
        // Every case below returns true, so the WebView never loads the url itself; a scheme
        // matching no branch is dropped.
        when {
            scheme == "intent" -> {
                val intent = runCatching {
                    // The BROWSABLE category and cleared component and selector make the intent
                    // resolve only by implicit match to browsable activities, not to a named
                    // component.
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                        selector = null
                    }
                }.getOrNull()
                if (intent != null) {
                    val started = runCatching { startActivity(intent) }
                    // When no activity handles the intent, browser_fallback_url is tried instead:
                    // https loads in this WebView, a known app scheme opens externally, and
                    // anything else is ignored.
                    if (started.isFailure) {
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (!fallbackUrl.isNullOrBlank()) {
                            val fallbackUri = runCatching { Uri.parse(fallbackUrl) }.getOrNull()
                            if (fallbackUri != null) {
                                if (fallbackUri.scheme.equals("https", ignoreCase = true)) {
                                    view?.loadUrl(fallbackUrl)
                                } else if (isAppScheme(fallbackUri.scheme?.lowercase(Locale.ROOT) ?: "")) {
                                    openExternalUri(fallbackUri)
                                }
                            }
                        }
                    }
                }
            }
            isAppScheme(scheme) -> openExternalUri(uri)
            // Plain http, file and content urls are blocked
            scheme == "http" || scheme == "file" || scheme == "content" -> Unit
        }
        return true
    }

    fun onPageLoaded() {
        // Skipped once the activity is finishing, so no display is scheduled and no event is
        // logged for a closing screen.
        if (isDestroyed || isFinishing) return
        // readyTime keeps whichever signal came first, this one or the bridge's onDisplayReady.
        if (!readyRecorded) {
            readyRecorded = true
            readyTime = System.currentTimeMillis()
        }
        scheduleDisplay()
        // The finishReported guard in reportFinishLoad makes only the first successful page load
        // count.
        reportFinishLoad(true, 0, "", true, resumed)
    }

    override fun handleBack() {
        closeReason = "user"
        // A second back press, or one after a reload, finishes without logging again.
        if (reloaded || exitReported) {
            finish()
            return
        }
        exitReported = true
        val start: Long = createdTime.takeIf { it > 0 } ?: System.currentTimeMillis()
        val elapsed = (System.currentTimeMillis() - start).coerceAtLeast(0L)
        // Elapsed time goes out in seconds, e.g. 2500 ms becomes 2.5; the floor at zero guards
        // against a clock that moved backwards.
        val elapsedSec = elapsed / 1000.0
        val event = NetworkProbe()
        event.register("wb_mannal", DurationEventParams(elapsedSec, this, 1))
        event.flushLogs()
        finish()
    }

    override fun createBinding(): WebActivityBinding = WebActivityBinding.inflate(layoutInflater)

    override fun initObservers() {
        // Subscribe once to the "activity" FCM topic
        val prefs = c_2.O()
        // The flag is written right after the subscribe request is issued, whatever its outcome.
        if (!prefs.getBoolean("fcm_activity_topic_subscribed", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic("activity")
                .addOnSuccessListener { }
                .addOnFailureListener { }
            c_2.O().putBoolean("fcm_activity_topic_subscribed", true)
        }
        // On API 26 and above, a null current WebView package means no WebView provider; any
        // exception also counts as unsupported.
        val supported = runCatching {
            if (Build.VERSION.SDK_INT >= 26) {
                WebView.getCurrentWebViewPackage() != null
            } else {
                true
            }
        }.getOrDefault(false)
        if (!supported) {
            closeReason = "load_failed"
            showLoadError()
            return
        }
        val parsedUrl = runCatching { Uri.parse(startUrl.value as String) }.getOrNull()
        // A null or non-https start address is refused: the start and finish events are still
        // logged with code -1002, and load_failed suppresses the close event in onDestroy.
        if (parsedUrl == null ||
            !parsedUrl.scheme.equals("https", ignoreCase = true)
        ) {
            loadStartTime = System.currentTimeMillis()
            untrustedUrl = true
            errorCode = -1002
            errorMessage = "untrusted url"
            val event = NetworkProbe()
            event.register("wb_start_load", tq(this, 20))
            event.flushLogs()
            reportFinishLoad(false, errorCode, errorMessage, false, resumed)
            closeReason = "load_failed"
            showLoadError()
            return
        }
        loadStartTime = System.currentTimeMillis()
        val event = NetworkProbe()
        event.register("wb_start_load", tq(this, 20))
        event.flushLogs()
        // The timeout is measured from the loadStartTime just set.
        scheduleTimeout()
        showWebView()
        binding?.webView?.loadUrl(startUrl.value as String)
    }

    override fun initState(savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.webView.apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // Exposes the bridge's @JavascriptInterface methods to page scripts under this name.
            addJavascriptInterface(bridge, "ufovpn")
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                loadsImagesAutomatically = true
                blockNetworkImage = false
                useWideViewPort = true
                loadWithOverviewMode = true
                textZoom = 100
                builtInZoomControls = false
                displayZoomControls = false
                setSupportZoom(false)
                mediaPlaybackRequiresUserGesture = false
                cacheMode = WebSettings.LOAD_DEFAULT
                // Content and file access are off and mixed content is never allowed, so the page
                // can reach only network resources over its own scheme rules.
                allowContentAccess = false
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                offscreenPreRaster = true
                if (Build.VERSION.SDK_INT >= 26) {
                    xp.r(this)
                }
            }
            webChromeClient = ActivityChromeClient(this@WorldCupWebActivity, this, 1)
            webViewClient = ActivityWebViewClient(this@WorldCupWebActivity, 1)
        }
    }

    fun cancelTimeout() {
        mainHandler.removeCallbacks(timeoutTask)
        // Clears both the timeout runnable and anything posted under CALLBACK_TOKEN.
        mainHandler.removeCallbacksAndMessages(CALLBACK_TOKEN)
    }

    fun showLoadError() {
        // The timeout is cancelled before finishing so it cannot fire on a dying activity.
        cancelTimeout()
        Toast.makeText(
            this,
            "Загрузка не удалась",
            Toast.LENGTH_SHORT,
        ).show()
        binding?.let {
            it.loadingView.animate().cancel()
            it.loadingView.visibility = View.GONE
            it.loadingView.alpha = 0f
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Captured before super.onCreate so durations include the base class setup.
        createdTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        // In night mode the status bar appearance is left as the theme sets it.
        if (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES
        ) {
            return
        }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        // Clears the light-status-bar flag as well, so status bar icons stay light on this screen.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    override fun onDestroy() {
        cancelTimeout()
        // The close event is sent once, and never after a failed load.
        if (!closeReported && closeReason != "load_failed") {
            closeReported = true
            val nowTime = System.currentTimeMillis()
            val startTime: Long = createdTime.takeIf { it > 0 } ?: nowTime
            // readyMs is the time since the page became ready, e.g. ready at 10,000 and destroyed
            // at 25,000 gives 15,000; it is 0 when ready was never recorded.
            val readyMs = if (readyRecorded && readyTime > 0) {
                (nowTime - readyTime).coerceAtLeast(0L)
            } else {
                0L
            }
            val event = NetworkProbe()
            event.register(
                "wb_close",
                CloseEventParams(
                    this,
                    nowTime,
                    startTime,
                    readyMs,
                    1,
                ),
            )
            event.flushLogs()
        }
        binding?.let {
            it.loadingView.animate().cancel()
            it.loadingView.visibility = View.GONE
            it.loadingView.alpha = 0f
        }
        // The WebView is torn down before super.onDestroy, while the binding is still reachable.
        binding?.let { WebViewUtils.destroy(it.webView) }
        super.onDestroy()
    }

    override fun onPause() {
        // resumed is passed as isResumed in the finish-load event.
        resumed = false
        binding?.webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        binding?.webView?.onResume()
    }

    fun reportFinishLoad(
        success: Boolean,
        errorCodeValue: Int,
        errorMessageValue: String,
        pageLoaded: Boolean,
        isResumed: Boolean,
    ) {
        // Only the first call logs; later successes, failures or timeouts are ignored.
        if (finishReported) return
        finishReported = true
        // Falls back to createdTime when the load never recorded a start.
        val start = loadStartTime.takeIf { it > 0 } ?: createdTime
        val event = NetworkProbe()
        event.register(
            "wb_finish_load",
            FinishLoadEventParams(
                success,
                errorCodeValue,
                errorMessageValue,
                pageLoaded,
                isResumed,
                start,
                1,
            ),
        )
        event.flushLogs()
    }

    fun showWebView() {
        // Sets the loading view fully visible and records when, so scheduleDisplay can keep it up
        // for a minimum time.
        lastShownTime = System.currentTimeMillis()
        binding?.loadingView?.let {
            it.animate().cancel()
            it.alpha = 1f
            it.visibility = View.VISIBLE
        }
    }

    fun scheduleDisplay() {
        val minVisibleMs = 300L
        // Keeps the loading view up at least 300 ms: shown 100 ms ago gives a 200 ms delay, and
        // 500 ms ago gives 0.
        val elapsed = System.currentTimeMillis() - lastShownTime
        val delay = (minVisibleMs - elapsed).coerceAtLeast(0L)
        binding?.loadingView?.postDelayed(WebActivityTask(this, 2), delay)
    }

    fun scheduleTimeout() {
        cancelTimeout()
        val baseTime = loadStartTime.takeIf { it > 0 } ?: System.currentTimeMillis()
        // Deadline is 15 s after loadStartTime: started 4 s ago gives an 11,000 ms delay, and an
        // overdue deadline posts at once.
        val delay = (baseTime + 15_000L - System.currentTimeMillis()).coerceAtLeast(0L)
        mainHandler.postDelayed(timeoutTask, delay)
    }

    fun openExternalUri(uri: Uri) {
        // A missing handler app or other failure is swallowed, so the navigation silently does
        // nothing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * WebView calls these methods on a background thread, so each one posts its work with
     * runOnUiThread before touching activity state.
     */
    inner class WebBridge {
        @JavascriptInterface
        fun doTaskByApp(action: String, extra: String) {
            runOnUiThread {
                (taskHandler.value as TaskHandler).handle(action)
            }
        }

        @JavascriptInterface
        fun onDisplayReady() {
            runOnUiThread {
                // Page scripts may call this repeatedly; only the first call records readiness and
                // logs wb_display_ready.
                if (displayReady) return@runOnUiThread
                displayReady = true
                if (!readyRecorded) {
                    readyRecorded = true
                    readyTime = System.currentTimeMillis()
                }
                // Measured from loadStartTime, or from createdTime when no load start was
                // recorded.
                val start = loadStartTime.takeIf { it > 0 } ?: createdTime
                val event = NetworkProbe()
                event.register("wb_display_ready", ReadyEventParams(start, this@WorldCupWebActivity, 6))
                event.flushLogs()
            }
        }
    }
}
