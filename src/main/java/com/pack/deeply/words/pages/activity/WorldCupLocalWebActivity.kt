/*
 * Hosts a page bundled in the app's assets inside a WebView, passes device and user identifiers to
 * it through the URL, and exposes a JavaScript bridge through which the page runs app tasks, opens
 * external links, signals readiness and sends request messages. Lifecycle milestones each log an
 * event through a new NetworkProbe that is registered and flushed at once: start load, first
 * display, finish load, back press, leave and close. A PageTracker is reset in onCreate and fills
 * with one record per tracked page as bridge requests arrive, and onDestroy sums those records up
 * in a leave report. Boolean flags keep each one-shot event to at most one send per activity
 * instance. Replies to page requests go back into the page by evaluating JavaScript on the UI
 * thread.
 */
package com.pack.deeply.words.pages.activity

import app.billing.NetworkProbe
import com.google.gson.annotations.SerializedName as b_2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.google.gson.n_2
import com.pack.deeply.words.base.BaseActivity
import app.scope.AppScope
import databinding.WebActivityBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import utils.AppUtils
import webtrack.LoadStatus
import webtrack.PageRecord
import webtrack.PageTracker
import com.pack.deeply.words.tasks.TaskHandler
import com.pack.deeply.words.util.WebViewUtils
import java.util.Locale

class WorldCupLocalWebActivity : BaseActivity<WebActivityBinding>() {

    companion object {
        /**
         * Used as the code of the successful finish-load event that hideLoadingCover sends.
         */
        private const val DEFAULT_CODE = 0
    }

    /**
     * Shape of a JSON message posted by the page, with keys mapped by Gson's SerializedName. Every
     * field is nullable, so absent keys come back as null and handleBridgeMessage supplies the
     * defaults: action 1, and an empty id and name.
     */
    data class BridgeRequest(
        @b_2("id") val id: String?,
        @b_2("action") val action: Int?,
        @b_2("name") val name: String?,
        @b_2("params") val params: Map<String, Any?>?
    )

    override fun createBinding(): WebActivityBinding {
        return WebActivityBinding.inflate(layoutInflater)
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.webView?.apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // The bridge object is exposed to page scripts under this global name, and all of its
            // annotated methods become callable from JavaScript.
            addJavascriptInterface(webBridge, "ufovpn")
            webChromeClient = WebChromeHandler(this@WorldCupLocalWebActivity, this)
            
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                
                databaseEnabled = true

                loadsImagesAutomatically = true
                blockNetworkImage = false
                useWideViewPort = true
                loadWithOverviewMode = true
                
                
                // A fixed 100 percent text zoom keeps the page's font sizes independent of the
                // system font scale.
                textZoom = 100
                builtInZoomControls = false
                displayZoomControls = false
                setSupportZoom(false)
                
                
                cacheMode = WebSettings.LOAD_DEFAULT

                allowFileAccess = true
                allowContentAccess = true
                allowFileAccessFromFileURLs = true
                allowUniversalAccessFromFileURLs = false
                
                
                offscreenPreRaster = true
                
                
                
                
                
                // The safeBrowsingEnabled setting exists only from API 26, hence the version
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    
                    safeBrowsingEnabled = false
                }
                
                
            }
            webViewClient = WebViewHandler(this@WorldCupLocalWebActivity)
        }
    }

    /**
     * The WebView calls these bridge methods on its own background thread, which is why each one
     * hops to the UI thread before touching activity state.
     */
    val webBridge = WebBridge()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken before super.onCreate so it predates any base setup. It serves as the fallback
        // start time when pageStartTime is still 0.
        createdAt = System.currentTimeMillis()
        super.onCreate(savedInstanceState)

        // Resets the tracker so the leave report counts only the requests made during this
        // activity instance.
        pageTracker.startTime = System.currentTimeMillis()
        pageTracker.records.clear()
        pageTracker.ready = false
        pageTracker.closed = false
        pageTracker.reported = false

        // In night mode the method returns here and leaves the status bar alone. Otherwise both
        // the insets controller and the legacy LIGHT_STATUS_BAR bit are cleared, so the status bar
        // icons are drawn light.
        val nightModeFlags = resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        val isDarkMode = nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES
        if (isDarkMode) {
            return
        }

        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        window.decorView.systemUiVisibility = 
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    
    override fun initObservers() {
        val pageUrl = buildPageUrl()
        // pageStartTime is the start timestamp that the finish-load and display-ready events
        // report later.
        pageStartTime = System.currentTimeMillis()
        val indexUrl = buildPageUrl()
        val startLoadParams = StartLoadParams(
            url = indexUrl,
        )
        val startLoadEvent = NetworkProbe()
        startLoadEvent.register("wb_start_load", startLoadParams)
        startLoadEvent.flushLogs()
        binding?.webView?.loadUrl(pageUrl)
    }

    override fun onPause() {
        // resumed tracks foreground state, and hideLoadingCover reports it as the foreground flag
        // of the finish-load event.
        resumed = false
        binding?.webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        binding?.webView?.onResume()
    }

    override fun onDestroy() {
        // A close source of "user" is reported as "manual", and any other source goes through
        // unchanged.
        val exitType = if (closeSource == "user") "manual" else closeSource
        val tracker = pageTracker
        // Setting reported before building the report keeps the leave event to a single send.
        // missed counts the known pages that never got a record: with 3 entries in
        // PageTracker.pages and requests matching 2 of them, missed is 1.
        if (!tracker.closed && !tracker.reported) {
            tracker.reported = true
            val now = System.currentTimeMillis()
            val allRecords = tracker.records.values.toList()
            val failed = allRecords.filter { it.status == LoadStatus.FAIL }
            val loading = allRecords.filter { it.status == LoadStatus.ING }
            val success = allRecords.filter { it.status == LoadStatus.SUCCESS }
            val trackedPages = tracker.records.keys
            val missed = PageTracker.pages.count { !trackedPages.contains(it) }
            val leaveEvent = NetworkProbe()
            leaveEvent.register(
                "wb_leave",
                LeaveReport(exitType, now, tracker, failed, loading, success, missed)
            )
            leaveEvent.flushLogs()
        }
        // The close event is skipped when the close source is "load_failed". The web stay runs
        // from the first time hideLoadingCover or onDisplayReady ran, and it is clamped to 0 if
        // the clock went backwards or loading never started. For example, with loadStartTime 10000
        // and now 25000, webStayMs is 15000.
        if (!closeReported && closeSource != "load_failed") {
            closeReported = true
            val now = System.currentTimeMillis()
            val stayBase = if (createdAt > 0L) createdAt else now
            val webStayDuration = if (loadStarted && loadStartTime > 0L) {
                val delta = now - loadStartTime
                if (delta >= 0L) delta else 0L
            } else {
                0L
            }
            val closeParams = CloseParams(
                ctx = this@WorldCupLocalWebActivity,
                closeTime = now,
                createdAt = stayBase,
                webStayMs = webStayDuration,
            )
            val closeEvent = NetworkProbe()
            closeEvent.register("wb_close", closeParams)
            closeEvent.flushLogs()
        }
        binding?.webView?.let { webView ->
            WebViewUtils.destroy(webView)
        }
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // cleanup job runs only on a real exit.
        if (isFinishing) {
            AppScope.launchSafely { CleanupJob().run() }
        }
        super.onDestroy()
    }

    override fun handleBack() {
        // Marks the exit as user-driven, so onDestroy reports it as "manual".
        closeSource = "user"
        if (!exitReported && !backReported) {
            backReported = true
            val now = System.currentTimeMillis()
            val stayBase = if (createdAt > 0L) createdAt else now
            // The stay time runs from createdAt and is clamped at 0, then converted to seconds:
            // 4500 ms gives 4.5.
            val stayDuration = (now - stayBase).coerceAtLeast(0L)
            val staySeconds = stayDuration.toDouble() / 1000.0
            val manualEvent = NetworkProbe()
            manualEvent.register(
                "wb_mannal",
                ManualParams(
                    staySeconds = staySeconds,
                    ctx = this@WorldCupLocalWebActivity
                )
            )
            manualEvent.flushLogs()
        }
        // The activity finishes whether or not the event was sent.
        finish()
    }

    var finishLoadReported = false
    /**
     * loadStarted and loadStartTime are set once, by whichever of hideLoadingCover or
     * onDisplayReady runs first.
     */
    var loadStarted = false
    var loadStartTime = 0L
    var pageStartTime = 0L
    var retryCount = 0
    val taskHandler by lazy { TaskHandler(this) }
    var lastEventTime = 0L
    var exitReported = false
    var createdAt: Long = 0L
    var resumed = false
    var closeReported = false
    /**
     * "user" by default. A value of "load_failed" suppresses the close event in onDestroy.
     */
    var closeSource: String = "user"
    var backReported = false
    /**
     * Keeps the display-ready event to one send, while the tracker flush still runs on every call.
     */
    var displayReady = false
    val pageTracker = PageTracker()

    private fun buildPageUrl(): String {
        val deviceId = AppUtils.deviceId()
        val userId = AppUtils.userId()
        // Falls back to an empty string when the config isn't valid JSON. optString also gives an
        // empty string when "grids" is missing.
        val downloadUrl = try {
            JSONObject(AppUtils.configJson()).optString("grids")
        } catch (_: Throwable) {
            ""
        }
        val q = "token=${Uri.encode(deviceId)}&uid=${Uri.encode(userId)}&platform=Android&downloadUrl=${Uri.encode(downloadUrl)}&appv=${Uri.encode("2.6.9")}"
        // The same encoded query is placed both in the real query string and after the "#/" hash
        // route, so the page can read it from either place.
        val url = "file:///android_asset/worldcup/index.html?$q#/?$q"
        return url
    }

    fun reportFinishLoad(success: Boolean, code: Int, message: String, viaBridge: Boolean, foreground: Boolean) {
        // Only the first call sends anything, so later success or failure reports are dropped.
        if (finishLoadReported) return
        finishLoadReported = true
        val startTime = if (pageStartTime > 0L) pageStartTime else this@WorldCupLocalWebActivity.createdAt
        val finishLoadParams = FinishLoadParams(
            success = success,
            code = code,
            message = message,
            viaBridge = viaBridge,
            foreground = foreground,
            timestamp = startTime,
        )
        val finishLoadEvent = NetworkProbe()
        finishLoadEvent.register("wb_finish_load", finishLoadParams)
        finishLoadEvent.flushLogs()
    }

    fun hideLoadingCover() {
        // Does nothing once the activity is finishing or destroyed, so it doesn't animate a dead
        // view or send a late event.
        if (isDestroyed || isFinishing) return
        if (!loadStarted) {
            loadStarted = true
            loadStartTime = System.currentTimeMillis()
        }
        pageTracker.ready = true
        pageTracker.flush()
        // Fades the cover out over 220 ms and then sets it to GONE, so the invisible view stops
        // taking layout space and touches.
        binding?.loadingView?.animate()
            ?.alpha(0f)
            ?.setDuration(220)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.withEndAction { binding?.loadingView?.isGone = true }
            ?.start()
        reportFinishLoad(true, DEFAULT_CODE, "", true, resumed)
    }

    fun openUrl(url: String) {
        if (url.isBlank()) return
        // If no installed app can handle the URL, the ActivityNotFoundException is swallowed and
        // nothing is opened.
        runOnUiThread {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    fun shouldOverrideUrl(url: String): Boolean {
        if (url.isBlank()) return false
        val uri = try {
            Uri.parse(url)
        } catch (_: Throwable) {
            null
        } ?: return false
        // The scheme is lowercased with the ROOT locale, so "FILE" also stays in the WebView. Any
        // other scheme, such as https or mailto, is handed to an external app, and true tells the
        // caller not to load it here.
        val scheme = uri.scheme?.lowercase(Locale.ROOT).orEmpty()
        if (scheme == "file" || scheme == "about") {
            return false
        }
        openUrl(url)
        return true
    }

    fun sendBridgeResponse(
        id: String?,
        resultJson: String?,
        errorCode: String?,
        action: Int,
        errorMessage: String?,
        status: Int,
        success: Boolean,
    ) {
        // On success the result goes into payload as a text/plain body, with an empty string when
        // there is no result. On failure the error code falls back to the status as text, and the
        // message falls back to "Request failed".
        val payload = JSONObject().apply {
            put("id", id)
            put("action", action)
            put("success", success)
            put("timestamp", System.currentTimeMillis())
            if (success) {
                val resp = JSONObject().apply {
                    put("status", status)
                    put("headers", JSONObject().put("content-type", "text/plain"))
                    put("data", resultJson ?: "")
                }
                put("payload", resp)
            } else {
                val error = JSONObject().apply {
                    put("code", errorCode ?: status.toString())
                    put("message", errorMessage ?: "Request failed")
                }
                put("error", error)
            }
        }
        val js = payload.toString()
        val quoted = n_2().f(js)
        runOnUiThread {
            // The page handler is called only if the page has defined it, so a reply that arrives
            // before the script installs it causes no error.
            binding?.webView?.evaluateJavascript("window.\$vpnHandler && window.\$vpnHandler($quoted)", null)
        }
    }

    inner class WebBridge {
        @JavascriptInterface
        fun doTaskByApp(action: String) {
            // The single-argument overload lets the page call without an extra value. Both
            // overloads end up at taskHandler.handle with the action alone.
            doTaskByApp(action, null)
        }

        @JavascriptInterface
        fun doTaskByApp(action: String, extra: String?) {
            runOnUiThread { taskHandler.handle(action) }
        }

        @JavascriptInterface
        fun openUrlByApp(url: String) {
            runOnUiThread { openUrl(url) }
        }

        @JavascriptInterface
        fun onDisplayReady() {
            runOnUiThread {
                // The tracker is marked ready and flushed on every call, before the once-only
                // guard below.
                pageTracker.ready = true
                pageTracker.flush()
                if (displayReady) return@runOnUiThread
                displayReady = true
                if (!loadStarted) {
                    loadStarted = true
                    loadStartTime = System.currentTimeMillis()
                }
                val startTime = if (pageStartTime > 0L) pageStartTime else this@WorldCupLocalWebActivity.createdAt
                val displayReadyParams = DisplayReadyParams(
                    timestamp = startTime,
                    ctx = this@WorldCupLocalWebActivity,
                )
                val displayReadyEvent = NetworkProbe()
                displayReadyEvent.register("wb_display_ready", displayReadyParams)
                displayReadyEvent.flushLogs()
            }
        }

        @JavascriptInterface
        fun postBridgeMessage(messageJson: String) {
            runOnUiThread { handleBridgeMessage(messageJson) }
        }

        /**
         * A second entry name that routes to the same handler as postBridgeMessage.
         */
        @JavascriptInterface
        fun postMessage(messageJson: String) {
            runOnUiThread { handleBridgeMessage(messageJson) }
        }
    }

    private fun handleBridgeMessage(message: String) {
        // A message that fails to parse is dropped without sending any reply to the page.
        val request = try {
            n_2().b(BridgeRequest::class.java, message) as BridgeRequest?
        } catch (_: Throwable) {
            null
        } ?: return
        val id = request.id.orEmpty()
        val name = request.name.orEmpty()
        val action = request.action ?: 1
        // Action 1 is an API request, 3 opens a URL and 2 logs a named event. Any other value is
        // ignored.
        when (action) {
            1 -> {
                val params = try {
                    // The params are read again from the raw JSON so they reach fetchPage as JSON
                    // text, not as the Gson map.
                    JSONObject(message).optJSONObject("params")?.toString()
                } catch (_: Throwable) {
                    null
                }
                if (name.isBlank()) {
                    sendBridgeResponse(id, null, "BAD_REQUEST", action, "Empty API path", 400, false)
                    return
                }
                val pageRequestEvent = NetworkProbe()
                pageRequestEvent.register(
                    "wb_page_request",
                    PageRequestEvent(path = name, id = id)
                )
                pageRequestEvent.flushLogs()
                // Remember the first request made for each tracked page
                if (id.isNotBlank()) {
                    // Picks the first known page whose name appears in the request path, with
                    // case-sensitive matching. Only the first request for each page is recorded,
                    // and later requests never overwrite it.
                    val page = PageTracker.pages.firstOrNull { name.contains(it, false) }
                    if (page != null && !pageTracker.records.containsKey(page)) {
                        val record = PageRecord(page)
                        record.requestId = id
                        record.startTime = System.currentTimeMillis()
                        record.status = LoadStatus.ING
                        pageTracker.records[page] = record
                    }
                }
                // lifecycleScope cancels the fetch if the activity is destroyed first.
                lifecycleScope.launch { fetchPage(name, params, this@WorldCupLocalWebActivity, id, action) }
            }
            3 -> {
                // The name is used as the target, with params.url as the fallback. openUrl ignores
                // the result if both are blank.
                val target = name.ifBlank { request.params?.get("url")?.toString().orEmpty() }
                openUrl(target)
            }
            2 -> {
                val params = request.params
                // "fifa-close" also finishes the activity, and the event is still logged below.
                // closeSource keeps its value ("user" by default), so onDestroy reports the exit
                // as "manual".
                if (name == "fifa-close") {
                    runOnUiThread {
                        finish()
                    }
                }
                val bridgeEvent = NetworkProbe()
                bridgeEvent.register(name, BridgeEventParams(params))
                bridgeEvent.flushLogs()
            }
        }
    }
}
