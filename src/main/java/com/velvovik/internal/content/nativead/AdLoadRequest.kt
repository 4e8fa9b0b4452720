/*
 * Carries one ad unit's load settings (format, unit id, markup, price, extras) to a mediation
 * adapter and routes the outcome back to the unit that asked. startLoad first resolves the adapter
 * through obtainAdapter and the unit id through checkUnitId, then schedules the load on the main
 * thread or a load task depending on the source's "in_ui_load" setting. loadAd then calls the
 * adapter's format-specific loadAd and starts any task it returns. Results arrive through
 * deliverAd or onError, which report to a weakly held load listener or bid listener; both clear
 * that listener, except that onError keeps the load listener for code 8. completeLoadQueue then
 * passes the per-format queue to the next request whose unit is still alive.
 */
package com.velvovik.internal.content.nativead

import ads.AdError
import ads.AdSize
import android.content.ActivityNotFoundException
import android.util.Log
import app.handlers.DeferredAction
import com.applovin.impl.M_2
import com.velvovik.internal.bidding.BiddingLogger
import com.velvovik.internal.content.AdContent
import com.velvovik.internal.content.BaseContentAd
import com.velvovik.internal.content.BidderConfig
import com.velvovik.internal.content.ContentAd
import com.velvovik.internal.content.ContentAdMarker
import com.velvovik.internal.content.MediationUnit
import com.velvovik.internal.http.HttpRequestTask
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.main.MainRegistry
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.internal.mediation.MediationConstants
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.MediationLogSource
import com.velvovik.mediation.MediationLoadedAd
import com.velvovik.mediation.api.AdRequestListener
import com.velvovik.mediation.core.BackupResult
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.mediation.core.InternalRequestUseCases
import com.velvovik.mediation.core.MainThreadTask
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.mediation.core.MediationTask
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.CancellableTask
import com.velvovik.sdk.base.RequestScheduler
import dispatch.ActionRunnable
import holder.TypedHolder
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import network.RequestDefaults
import okhttp3.Request
import util.LoadQueue
import common.Logs

/**
 * Only MediationNativeAdRequest is implemented here, so the banner, interstitial, rewarded and
 * app-open casts elsewhere succeed only for runtime subclasses that implement those interfaces;
 * run() is the timeout entry point.
 */
open class AdLoadRequest(format: AdFormat, casId: String)
    : ContentAd(casId), MediationNativeAdRequest, InternalRequestUseCases, BackupResult, Runnable {

    /**
     * Mutable because loadUnitIdFromConfig switches it to NATIVE when it finds a native unit id
     * configured for this format.
     */
    var format: AdFormat = format
    /**
     * Empty means not resolved yet: checkUnitId fills it, loadAd does nothing while it is empty,
     * and deliverAd picks its log message by it.
     */
    override var unitId: String = ""
    var adapter: MediationAdapter? = null
    override var adMarkup: String? = null
    /**
     * Copied onto a loaded ad that reports no price of its own, and shown in the load log.
     */
    var costPerMille: Double = 0.0
    var requestMode: Int = 1

    /**
     * Null means never set; isEnabled reads null as false, and copyFrom carries the raw value,
     * null included.
     */
    var enabled: Boolean? = null

    /** The network the last load went to, and what its load call returned. */
    var lastSource: String = ""
    var lastResult: MediationResult? = null

    /** The same load result, as the mediation's units clear it once they took the ad. */
    var pendingResult: MediationResult?
        get() = lastResult
        set(value) {
            lastResult = value
        }

    /** Until when (epoch millis) the unit waits after a failed load; 0 when it need not wait. */
    var retryTime: Long = 0L

    /** The load's timeout while one is set; it fails the load with code 8 when it runs. */
    var pendingTask: CancellableTask? = null

    /**
     * Safe to call with no task set; clearing the field lets a later cancelTask or timeout see
     * that nothing is pending.
     */
    fun cancelTask() {
        pendingTask?.cancel()
        pendingTask = null
    }

    /** The load timed out. */
    override fun run() {
        // The handle is dropped before reporting, so a cancelTask made during onError has nothing
        // left to cancel.
        pendingTask = null
        onError(AdError.TIMEOUT)
    }

    /** A native request: where the network puts its ad-choices mark, and whether it was asked for. */
    var priority: Int = 0
    var isPreferred: Boolean = false

    /** How much this request counts against the manager's concurrent loads. */
    var loadWeight: Int = 1

    val isEnabled: Boolean
        get() = enabled ?: false

    /**
     * Null when no listener was set, when it was cleared, or when the listener has been garbage
     * collected, because the holder keeps only a WeakReference.
     */
    val bidCallback: BiddingLogger?
        get() = (bidCallbackHolder.value as WeakReference<*>?)?.get() as BiddingLogger?

    val loadCallback: AdRequestListener?
        get() = (loadCallbackHolder.value as WeakReference<*>?)?.get() as AdRequestListener?

    val loadCallbackHolder = TypedHolder(null, 24)
    val bidCallbackHolder = TypedHolder(null, 24)

    /**
     * The WeakReference keeps the request from holding the unit alive; passing null clears the
     * listener, which is how a request marks itself reported.
     */
    fun setLoadCallback(value: AdRequestListener?) {
        loadCallbackHolder.value = if (value != null) WeakReference(value) else null
    }

    fun setBidCallback(value: BiddingLogger?) {
        bidCallbackHolder.value = if (value != null) WeakReference(value) else null
    }

    /**
     * Mediation extras win: the base lookup is used only when there is no mediation or it has no
     * value for the key.
     */
    final override fun getExtra(key: String): Any? {
        mediation?.let { mediation ->
            mediation.getExtra(key)?.let { extras ->
                return extras
            }
        }
        return super.getExtra(key)
    }

    /**
     * Id 33 binds the core mediation and the main adapter for casId and fixes the unit id to
     * "Core". Any other id resolves a new adapter only when the current one's config id differs
     * (or no adapter is set); for example, with adapter id 5, calling with 5 keeps everything and
     * calling with 7 clears mediation and resolves adapter 7.
     */
    fun initAdapter(adapterID: Int) {
        if (adapterID == 33) {
            mediation = MainRegistry.coreMediation
            adapter = MainRegistry.getMainAdapter(casId)
            unitId = "Core"
            return
        }

        if (adapter?.config?.id != adapterID) {
            mediation = null
            adapter = MediationConstants.forSourceId(adapterID).resolveAdapter(true)
        }
    }

    /**
     * Code 10 is the code onError rewrites into an "Invalid configuration" message when a
     * mediation is set.
     */
    fun failNotImplemented() {
        onError(AdError(10, "Format not implemented"))
    }

    /**
     * Returns the cached adapter, otherwise resolves one from the mediation's source and caches
     * it. Every failure is already reported through onError, so callers only need to return on
     * null.
     */
    fun obtainAdapter(): MediationAdapter? {
        adapter?.let { adapter ->
            return adapter
        }

        val mediation = mediation
        val source = mediation?.source
        val adapter = if (mediation != null && source != null) {
            source.resolveAdapter(true)
        } else null

        if (adapter == null) {
            onError(ContentAdMarker("Not set required info to load ad", Error()))
            return null
        }

        // Identity check: the InvalidAdapter object becomes error code 7 rather than being cached.
        if (adapter === InvalidAdapter) {
            onError(AdError(7, null))
            return null
        }
        this.adapter = adapter
        return adapter
    }

    /**
     * Dispatches on format.index: 0, 5 and 6 load as banners, 1 as interstitial, 2 as rewarded, 3
     * as app open and 4 as native. Any other index fails with code 10 and returns null, so loadAd
     * skips the start notification.
     */
    open fun loadWithAdapter(adapter: MediationAdapter): MediationResult? {
        return when (format.index) {
            0 -> adapter.loadAd(this as MediationBannerAdRequest)
            5 -> adapter.loadAd(this as MediationBannerAdRequest)
            6 -> adapter.loadAd(this as MediationBannerAdRequest)
            1 -> adapter.loadAd(this as MediationInterstitialAdRequest)
            2 -> adapter.loadAd(this as MediationRewardedAdRequest)
            3 -> adapter.loadAd(this as MediationAppOpenAdRequest)
            4 -> adapter.loadAd(this)
            else -> {
                failNotImplemented()
                null
            }
        }
    }

    open fun onAdSizeChanged(value: AdSize) {
    }

    /**
     * Default hook for subclasses; here every request is allowed.
     */
    open fun isRequestAllowed(request: AdLoadRequest): Boolean {
        return true
    }

    fun startLoad() {
        val loadCallback = loadCallback
        // Even with the unit gone, the queue is completed so the next waiting request can start.
        if (loadCallback == null) {
            Logs.log(this, "Callback lost due loading process", 6)
            completeLoadQueue(null, null)
            return
        }

        val adapter = obtainAdapter() ?: return
        // checkUnitId reports its own error, so a false result only stops the load.
        if (!checkUnitId(adapter.config)) return

        // A unit that requests an auction through the main adapter hands off to a background task
        // instead of loading here.
        if (adapter is MainAdAdapter && loadCallback is BaseContentAd && loadCallback.requestAuction) {
            Logs.log(loadCallback, "Restart load process after Main adapter initialized", 2)
            RequestScheduler.runInBackground(M_2(loadCallback, adapter, this, 28))
            return
        }

        val request = DeferredAction(this, 29)
        val config = adapter.config
        val format = format
        // Default of the source's "in_ui_load" setting
        val defaultFlag = when (config.id) {
            0 -> if (format != AdFormat.NATIVE) format.flag else 0
            2, 26 -> if (!format.isAdView()) format.flag else 0
            10 -> format.flag
            28 -> if (format != AdFormat.NATIVE) format.flag else 0
            else -> 0
        }
        // The setting is a bit mask tested against the format's own flag: if the setting were 3
        // and the flag 2, 3 and 2 equals 2, so the load runs on the main thread; with a flag of 4
        // the result is 0, so it goes to a load task.
        if ((config.getIntSetting(defaultFlag, "in_ui_load") and format.flag) == format.flag) {
            RequestScheduler.runOnMainThread(request)
        } else {
            RequestScheduler.runLoadTask(request)
        }
    }

    /**
     * With a bid listener this collects bidding signals instead of loading; without one it falls
     * back to a normal startLoad.
     */
    fun collectSignals() {
        val callback = bidCallback
        if (callback != null) {
            setBidCallback(callback)
            val adapter = obtainAdapter() ?: return
            val task = M_2(this, adapter, callback, 29)
            val config = adapter.config
            // Unlike "in_ui_load", this is compared to exactly 1, with a default of 1 only for
            // source 10.
            if (config.getIntSetting(if (config.id == 10) 1 else 0, "in_ui_signals") == 1) {
                RequestScheduler.runOnMainThread(task)
            } else {
                RequestScheduler.runInBackground(task)
            }
        } else startLoad()
    }

    /** The unit is done with this request: it keeps no callback. */
    fun finish(unit: BaseContentAd, error: AdError?) {
        // After this, any late result takes the callback-lost paths in deliverAd and onError; the
        // error is only logged.
        setLoadCallback(null)
        if (error != null) Logs.log(unit, "Load finished: $error", 3)
    }

    /**
     * A non-null error is only forwarded to the queue and does not advance it; otherwise this
     * request is removed and the next live request becomes active.
     */
    fun completeLoadQueue(loaded: BaseContentAd?, error: AdError?) {
        val mainAdapter = MainRegistry.getMainAdapter(casId) ?: return
        val format = format
        // All ad view formats share one queue
        val index = if (format.isAdView()) 0 else format.index
        // Queues are created lazily and stored on the main adapter, one per format index, with
        // every ad view format sharing index 0.
        val queue = mainAdapter.loadQueues[index] ?: LoadQueue().also {
            mainAdapter.loadQueues[index] = it
        }
        if (error != null) {
            queue.notifyError(error)
            return
        }
        synchronized(queue.lock) {
            if (loaded != null) queue.requests.remove(loaded)

            // A request that is not the active one just leaves the waiting list and leaves the
            // active load untouched.
            val activeRequest = queue.active as AdLoadRequest?
            if (activeRequest != null && this !== activeRequest) {
                Logs.log(this, "Load queue completed not active request", 2)
                queue.queue.remove(this)
                return
            }
            queue.active = null

            val requestOfContent = Ref.ObjectRef<BaseContentAd?>()
            var nextRequest: AdLoadRequest? = null
            // Skips queued requests whose listener is gone or is not a BaseContentAd, dropping
            // them; for a queue of [A with a lost unit, B with a live one], A is discarded and B
            // becomes active.
            while (!queue.queue.isEmpty() && requestOfContent.element == null) {
                nextRequest = queue.queue.removeFirst() as AdLoadRequest
                requestOfContent.element = nextRequest.loadCallback as? BaseContentAd
            }

            val requester = requestOfContent.element
            if (requester != null) {
                queue.active = nextRequest
                Logs.log(requester, "Load queue continue, left " + queue.queue.size, 2)
                RequestScheduler.runInBackground(ActionRunnable(22, requestOfContent, queue))
            } else {
                Logs.log(this, "Load queue done", 2)
                // Nothing live is left, so the queue's request set is cleared as well.
                queue.requests.clear()
            }
        }
    }

    /**
     * A pending signal collection takes precedence: its listener gets the failure, is cleared
     * first so it fires once, and the load listener is left untouched.
     */
    final override fun onError(error: AdError) {
        val bidCallback = bidCallback
        if (bidCallback != null) {
            super.onError(error)
            setBidCallback(null)
            try {
                bidCallback.onFailure(error)
            } catch (e: Throwable) {
                Logs.log(this, "Signal failure " + Log.getStackTraceString(e), 6)
            }
            return
        }

        super.onError(error)

        val loadCallback = loadCallback
        if (loadCallback == null) {
            Logs.log(this, "Ad load failure after request completed", 6)
            completeLoadQueue(null, null)
            return
        }

        var result = error
        // Code 8 keeps the load listener so a later success can still be delivered; any other code
        // clears it, so later results are treated as lost.
        if (result.code != 8) {
            setLoadCallback(null)
        }

        // The loss URL is requested only when its placeholder has been replaced; a URL that still
        // contains the literal "${AUCTION_LOSS}" is skipped. run() is called directly, not
        // scheduled.
        val lossNotice = findExtra("cas_loss_url")?.toString()
        if (lossNotice != null && !lossNotice.contains("\${AUCTION_LOSS}", false)) {
            Logs.log(this, "Loss notice on load content failed", 2)
            val request = Request.Builder()
                    .url(lossNotice)
            RequestDefaults.prepare(request)
            HttpRequestTask(request, this).run()
        }

        try {
            val mediation = mediation
            if (mediation != null) {
                val source = mediation.source
                // Code 10 gets a configuration message naming the source, except for source 33 or
                // a mediation labelled "Core" (case-insensitive).
                if (result.code == 10 && source.id != 33
                    && !mediation.label.equals("Core", false)) {
                    result = AdError(10, "Invalid configuration ${source.name}: ${result.message} Please contact support with CAS ID for assistance.")
                }
            }
        } catch (e: Throwable) {
            Logs.log(this, "Load failure " + Log.getStackTraceString(e), 6)
            return
        }

        // A listener exception is logged rather than thrown back into the adapter.
        try {
            loadCallback.onRequestFailed(this, result)
        } catch (e: Throwable) {
            Logs.log(this, "Load failure " + Log.getStackTraceString(e), 6)
        }
    }

    fun finalize() {
    }

    fun getAsBannerRequest(): MediationBannerAdRequest {
        return this as MediationBannerAdRequest
    }

    fun getAsScreenRequest(): MediationScreenAdRequest {
        return this as MediationScreenAdRequest
    }

    /**
     * Builds a fresh request through MainRegistry and carries over settings, routing and price;
     * listeners, the timeout, lastResult and retryTime are not set on it, so the copy starts
     * unreported.
     */
    fun copy(): AdLoadRequest {
        val request = MainRegistry.createRequest(format, casId)
        request.copyFrom(this)
        request.unitId = unitId
        request.mediation = mediation
        request.adapter = adapter
        request.adMarkup = adMarkup
        request.costPerMille = costPerMille
        synchronized(lock) {
            request.extras = extras
        }
        return request
    }

    /**
     * Base copy of mode and enabled state; open so subclasses can add their own fields.
     */
    open fun copyFrom(request: AdLoadRequest) {
        requestMode = request.requestMode
        enabled = request.enabled
    }

    /**
     * Prepares and initializes the source's configuration without loading an ad. This request's
     * extras are pushed into it, its mediation is set only if it has none, and any exception
     * becomes an onError.
     */
    fun prepareAdapter() {
        val adapter = obtainAdapter()
        if (adapter != null && checkUnitId(adapter.config)) {
            try {
                val config = adapter.config.prepare(casId, this)
                if (config != null) {
                    if (adapter.config.mediation == null) {
                        adapter.config.mediation = mediation
                    }
                    synchronized(lock) {
                        extras?.let { current ->
                            for ((key, value) in current) {
                                config.putExtra(value, key)
                            }
                        }
                    }
                    config.initialize()
                }
            } catch (e: Throwable) {
                onError(ContentAdMarker("Initialize adapter exception", e))
            }
        }
    }

    /**
     * Lookup order: an existing unit id; then the label for sources 2, 7, 13, 26, 31 and 33; then
     * a source-specific key; then "id". For source 5, "zoneID" is tried, then "id", and a failure
     * names "zoneID" in the code 10 error.
     */
    fun checkUnitId(config: BidderConfig): Boolean {
        if (unitId.isNotEmpty()) {
            return true
        }

        // Sources that do not need a unit id use the default one
        val idKey = when (config.id) {
            2, 7, 13, 26, 31, 33 -> null
            else -> "id"
        }
        if (idKey == null) {
            unitId = label()
            return true
        }

        val preciseKey = when (config.id) {
            1, 4 -> "PlacementID"
            10 -> "PlacementID"
            5 -> "zoneID"
            0 -> "AdUnit"
            else -> null
        }
        if (preciseKey == null || !loadUnitIdFromConfig(config, preciseKey)) {
            if (!loadUnitIdFromConfig(config, idKey)) {
                val paramName = preciseKey ?: idKey
                // Labels starting with "Bid" (case-insensitive) get a message saying this format
                // has no bidding unit.
                val message = if (label().startsWith("Bid", false)) format.label + " Unit for Bidding Ad not supported" else {
                    "Required " + format.label + " Unit Id not set for key '" + paramName + "'"
                }
                onError(AdError(10, message))
                return false
            }
        }

        return true
    }

    /**
     * For a non-native format it first looks for a native unit configured for that format
     * ("<format>_<native>_key", or the same without the middle underscore for ad views with "id");
     * a hit switches format to NATIVE. Otherwise it reads "<format>_key" plus an optional MREC
     * suffix.
     */
    fun loadUnitIdFromConfig(sourceConfig: BidderConfig, key: String): Boolean {
        var idValue: Any? = null
        val targetFormat = AdFormat.NATIVE

        if (format != targetFormat) {
            val formatPrefix = format.idPrefix() + "_" + targetFormat.idPrefix()

            idValue = getExtra("$formatPrefix" + "_" + key)
            if (idValue == null && format.isAdView() && key == "id") {
                idValue = getExtra(formatPrefix + key)
            }
            if (idValue != null) {
                format = targetFormat
            }
        }
        if (idValue == null) {
            // The suffix is empty unless MREC ids are not shared and the format is MREC; then the
            // source's "uniq_mrec" setting (default 1 for the listed sources) turns key "id" into
            // "<prefix>_idmrec".
            val suffix = if (MainRegistry.sharedMrecIds || format != AdFormat.MEDIUM_RECTANGLE) { "" }
            else {
                // Sources that use a separate MREC unit id by default
                val uniqueByDefault = when (sourceConfig.id) {
                    1, 5, 11, 14, 16, 24, 73, 19, 20, 27, 28, 29 -> 1
                    else -> 0
                }
                if (sourceConfig.getIntSetting(uniqueByDefault, "uniq_mrec") == 1) "mrec" else ""
            }

            idValue = getExtra(format.idPrefix() + "_" + key + suffix)
        }
        if (idValue != null) {
            unitId = idValue.toString()
            return true
        }
        return false
    }


    /**
     * Uses the unit's own tag when the listener provides one, otherwise "<format> > <adapter
     * tag>".
     */
    final override val logTag: String get() {
        return (loadCallback as? MediationLogSource)?.logTag
                ?: format.label + " > " + (adapter?.logTag ?: "(Adapter not set)")
    }

    /**
     * Fills the ad's unit id only when empty, and replaces source id 33 with the mediation's
     * source id, or failing that the adapter's config id.
     */
    fun applyIds(ad: MediationAd) {
        if (ad.unitId.isEmpty()) {
            ad.unitId = unitId
        }
        if (ad.sourceId == 33) {
            val mediation = mediation
            if (mediation != null) {
                ad.sourceId = mediation.source.id
            } else {
                val adapter = adapter
                if (adapter != null) {
                    ad.sourceId = adapter.config.id
                }
            }
        }
    }

    /**
     * Expects checkUnitId to have run: an empty unit id returns without reporting anything.
     */
    fun loadAd() {
        if (unitId.isEmpty()) return
        if (loadCallback == null) {
            Logs.log(this, "Callback lost due loading process", 6)
            completeLoadQueue(null, null)
            return
        }
        val adapter = obtainAdapter() ?: return
        if (Logs.isLoggable(this, 3)) {
            val markup = adMarkup
            Logs.log(
                this,
                "Load Ad [$unitId; \$${ServiceRegistry.priceFormat.format(costPerMille)}; ${if (RequestScheduler.isMainThread()) "UI" else "BG"}; ${if (markup == null) {
                    ""
                } else markup.take(40).replace("\n", "") + "..."
                }]",
                3
            )
        }
        // The start time is what loadDuration measures from in the delivery and signal logs.
        loadStartTime = System.currentTimeMillis()
        val result = try {
            loadWithAdapter(adapter)
        } catch (e: ActivityNotFoundException) {
            onError(AdError(0, "Required context (Activity) not found"))
            return
        } catch (e: Throwable) {
            onError(ContentAdMarker("Adapter loader exception", e))
            return
        }
        // The callback is read again here. If loading already failed with a code other than 8,
        // onError has cleared it and this call is skipped, as it is for an adapter that returned none.
        if (result != null) loadCallback?.onRequestStarted(this, result)
        // Recorded after the start notification; an empty string when the source configuration has
        // no mediation.
        lastSource = adapter.config.mediation?.toString() ?: ""
        lastResult = result

        // Ids are applied before the task starts, so results reported during start already carry
        // them.
        if (result is MediationAd) {
            applyIds(result)
        }
        if (result is MediationTask) {
            try {
                result.start(this)
            } catch (e: ActivityNotFoundException) {
                onError(AdError(0, "Required context (Activity) not found"))
                return
            } catch (e: Throwable) {
                onError(ContentAdMarker("Loader Work exception", e))
                return
            }
        }
        if (result is MainThreadTask) {
            // A MainThreadTask is posted to the main thread instead of being run here.
            RequestScheduler.runOnMainThread(ActionRunnable(21, this, result))
        }
    }

    override fun onContentLoaded(ad: MediationLoadedAd) {
        // Passing null makes deliverAd report this request to the listener.
        deliverAd(ad, null)
    }

    /**
     * The bid listener is cleared before it is called, so it gets at most one result; a success
     * without a listener is only logged.
     */
    fun onSignalsCollected(signalsData: String) {
        checkThread()
        val callback = bidCallback
        if (callback != null) {
            setBidCallback(null)
            if (Logs.isLoggable(this, 3)) {
                Logs.log(this, "Signals [${loadDuration()} ms]: ${signalsData.replace('\n', ' ')}", 3)
            }
            try {
                callback.onSuccess(signalsData)
            } catch (e: Throwable) {
                Logs.log(this, "Signal success " + Log.getStackTraceString(e), 6)
            }
        } else Logs.log(this, "Collect signals success but callback is lost", 5)
    }

    /** Results reach the units on the main thread; one reported from another thread is logged. */
    private fun checkThread() {
        if (!RequestScheduler.isMainThread()) {
            Logs.log(this, "Result reported off the main thread", 2)
        }
    }

    fun deliverAd(ad: MediationAd, request: AdLoadRequest?) {
        checkThread()

        applyIds(ad)

        val callback = loadCallback
        // The unit is gone: the log level is 3 when no unit id was resolved and 6 otherwise. The
        // ad is destroyed and the queue advanced, so the content is not left unused.
        if (callback == null) {
            var level = 3
            val message = if (unitId == "") {
                "The request was successful, but the loader has already been destroyed."
            } else {
                level = 6
                "The ad content has been loaded, " +
                        "but the ad instance has been lost. " +
                        "Please make sure that destroy() is called for each created ad instance."
            }
            if (Logs.isLoggable(this, level)) {
                Logs.log(this, ad.sourceName + ": " + message, level)
            }
            try {
                ad.destroy()
            } catch (e: Throwable) {
                Logs.log(this, "On Destroy ad " + Log.getStackTraceString(e), 6)
            }
            completeLoadQueue(null, null)
            return
        }

        // The bid creative id only fills a missing one and never overrides the ad's own.
        val crid = findExtra("cas_bid_crid") as? String
        if (crid != null && ad.creativeId == null) {
            ad.creativeId = crid
        }

        // When the ad already has an extras object, the request's extras are written into it;
        // otherwise, for non-bidding ads, it gets a MediationUnit built from a copy of them,
        // labelled "Lost" when the ad's source differs from the mediation's.
        synchronized(lock) {
            val fallbackExtras = extras
            if (fallbackExtras != null && fallbackExtras.isNotEmpty()) {
                ad.extras?.let { newExtras ->
                    for ((key, value) in fallbackExtras) {
                        (newExtras as AdContent).putExtra(value, key)
                    }
                }
            }
            val mediation = mediation
            if (mediation != null && ad.extras == null && ad !is BiddingMediationAd) {
                val current = extras
                val extras = if (current != null && current.isNotEmpty()) HashMap(current) else null

                if (mediation.source.id == ad.sourceId) {
                    ad.extras = MediationUnit(extras, mediation.label, "cas", mediation.source)
                } else {
                    val source = MediationConstants.forSourceId(ad.sourceId)
                    ad.extras = MediationUnit(extras, "Lost", "cas", source)
                }
            }
        }
        // Price fallback for non-bidding ads that report zero with a nonzero precision: the
        // request's price is used, with precision 2 without markup and 1 with it.
        if (ad.costPerMille == 0.0
                && ad.revenuePrecision != 0
                && ad !is BiddingMediationAd) {
            ad.costPerMille = costPerMille
            ad.revenuePrecision = if (adMarkup == null) {
                2
            } else 1
        }

        if (Logs.isLoggable(this, 3)) {
            val duration = loadDuration()
            // A negative duration is logged as "After timeout" rather than as a number of
            // milliseconds.
            val time = if (duration < 0L) "After timeout" else "$duration ms"
            Logs.log(
                this,
                ad.sourceName + ": " + (if (ad is BiddingMediationAd) "Bid " else "Content loaded ") +
                        "\$" + ServiceRegistry.priceFormat.format(ad.costPerMille) + " [" + time + "]",
                3
            )
        }
        // Cleared before the callback, so a second delivery for this request takes the
        // lost-listener path and destroys its ad.
        setLoadCallback(null)

        callback.onRequestSuccess(request ?: this, ad)
    }

}
