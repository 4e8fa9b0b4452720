package com.velvovik.internal.content

import ads.AdError
import android.content.Context
import android.util.Log
import com.pack.deeply.words.app.SoApplication
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.main.MainController
import com.velvovik.internal.main.MainRegistry
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.MediationLogSource
import com.velvovik.mediation.api.AdRequestListener
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.CancellableTask
import com.velvovik.sdk.base.RequestScheduler
import com.velvovik.sdk.c_2
import common.Logs
import util.LoadQueue

/**
 * The load lifecycle of one ad unit (a banner view, a full-screen ad, a native loader): it owns
 * its load request, starts a load through the manager's load queue, and hears the result as the
 * request's load callback. Units read the request as [request], [loadRequest] or [requestBuilder],
 * and start a load as [load], [requestAd] or [requestLoad]: one request, one load.
 */
abstract class BaseContentAd(
    @JvmField val application: SoApplication?,
    @JvmField val request: AdLoadRequest
) : AdRequestListener, MediationLogSource {

    val loadRequest: AdLoadRequest
        get() = request

    val requestBuilder: AdLoadRequest
        get() = request

    /** Counts the loads started; each loaded ad's impression is tagged with it. */
    @JvmField
    @Volatile
    var sessionId = 0

    /** Whether the unit loads on its own (set by the unit's owner). */
    @JvmField
    @Volatile
    var active = false

    @JvmField
    @Volatile
    var destroyed = false

    /** A load is under way; another load call waits for its result. */
    @JvmField
    @Volatile
    var loading = false

    /** A screen ad loads again after it was closed or failed to show. */
    @JvmField
    var autoReload = false

    /** A pending retry of the load. */
    @JvmField
    var loadTask: CancellableTask? = null

    /** A copy of the request waiting for the attached ad to be released. */
    @JvmField
    var pendingRequest: AdLoadRequest? = null

    /** The request was let through the manager's load queue. */
    @JvmField
    var limitPassed = false

    /** 0 idle, 1 while the request loads. */
    @JvmField
    var loadProcess = 0

    /** The load waits for the manager's auction (set by the manager engine). */
    @JvmField
    var requestAuction = false

    /** The app's impression listener. */
    @JvmField
    var impressionListener: c_2? = null

    val sdkCallbacks: c_2?
        get() = impressionListener

    override val logTag: String
        get() = request.format.label

    /** The manager's adapter for this unit's id changed (it was created or initialized). */
    open fun onAdapterChanged(mainAdapter: MainAdAdapter) {
    }

    /** The mediation a unit loads through when the manager's config has none for its format. */
    open fun createDirectMediation(config: MainController): MediationInstance? = null

    /** Loads an ad of [format]. */
    open fun loadAd(format: AdFormat) {
        request.format = format
        requestLoad(1, null)
    }

    fun requestLoad(layer: Int, context: Context?) = requestAd(layer, context)

    open fun requestAd(cycle: Int, context: Context?) = load(cycle, context)

    open fun load(layer: Int, context: Context?) {
        if (destroyed) {
            Logs.log(this, "Load called after destroy", Log.WARN)
            return
        }
        if (loading) return
        loading = true
        loadTask?.cancel()
        loadTask = null
        limitPassed = false
        loadProcess = 0
        RequestScheduler.execute(ContentRequestTask(this, 1))
    }

    /**
     * Runs the load: the request waits in the manager's load queue behind another unit's request
     * of the same format, else loads at once through the manager's core adapter.
     */
    fun runLoad() {
        if (destroyed) return
        if (!limitPassed) {
            limitPassed = true
            val main = MainRegistry.getMainAdapter(request.casId)
            if (main != null) {
                onAdapterChanged(main)
                val format = request.format
                val index = if (format.isAdView()) 0 else format.index
                val queue = main.loadQueues[index] ?: LoadQueue().also { main.loadQueues[index] = it }
                synchronized(queue.lock) {
                    queue.requests.add(this)
                    if (queue.active != null && queue.active !== request) {
                        queue.queue.add(request)
                        Logs.log(this, "Load queue wait, position " + queue.queue.size, Log.VERBOSE)
                        request.setLoadCallback(this)
                        return
                    }
                    queue.active = request
                }
            }
        }
        loadProcess = 1
        sessionId++
        request.loadStartTime = System.currentTimeMillis()
        request.setLoadCallback(this)
        request.initAdapter(33)
        request.startLoad()
    }

    override fun onAdLoaded(request: AdRequest, ad: MediationAd) {
        loading = false
        loadProcess = 0
        this.request.completeLoadQueue(this, null)
        try {
            onAdLoaded(ad)
        } catch (e: Throwable) {
            Logs.log(this, "On Ad Loaded " + Log.getStackTraceString(e), Log.ERROR)
        }
        onRequestFinished(null)
    }

    override fun onAdFailed(request: AdRequest, error: AdError) = onLoadFailed(error)

    fun onError(error: AdError) = onLoadFailed(error)

    /** The load ended without an ad. */
    fun onLoadFailed(error: AdError) {
        loading = false
        loadProcess = 0
        request.completeLoadQueue(this, null)
        if (Logs.isLoggable(this, Log.DEBUG)) {
            Logs.log(this, "Load failed: $error", Log.DEBUG)
        }
        try {
            onAdLoadFailed(error)
        } catch (e: Throwable) {
            Logs.log(this, "On Ad Load Failed " + Log.getStackTraceString(e), Log.ERROR)
        }
        onRequestFinished(error)
    }

    /** A loaded ad reached the unit; by default the unit's listener is told it is ready. */
    open fun onAdLoaded(ad: MediationAd) = onAdReady(ad)

    open fun onAdReady(ad: MediationAd) {
    }

    open fun onAdLoadFailed(error: AdError) {
    }

    /** The load ended, with [error] or with an ad (null). */
    open fun onRequestFinished(error: AdError?) {
    }

    /** Milliseconds until another screen ad may show; 0 or less when it may show now. */
    fun remainingIntervalMillis(): Long =
        ServiceRegistry.sessionState.suppressUntil - System.currentTimeMillis()
}
