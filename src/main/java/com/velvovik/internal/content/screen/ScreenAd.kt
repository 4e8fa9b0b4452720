/*
 * Drives the full-screen ad lifecycle: loading, showing, closing, failures and metrics. The
 * subclasses checked here are InterstitialAd and RewardedAd. The static currentScreenAd is shared
 * by every instance. presentAd sets it, and a close or a show failure clears it. While it points
 * at a unit, that unit refuses load, ignores resetAd and keeps new results in pendingAd, and its
 * next load restores them. show records the activity and mode, then either fails with code 11
 * while the interval runs or posts a work item. Load outcomes go to the ScreenAdListener's owner
 * handler when a listener is set; otherwise the contentMap chain is walked.
 */
package com.velvovik.internal.content.screen

import ads.AdError
import ads.AdType
import android.app.Activity
import android.content.Context
import android.util.Log
import com.velvovik.internal.content.BaseContentUnit
import com.velvovik.internal.content.ContentAdMarker
import com.velvovik.internal.content.ImpressionData
import com.velvovik.internal.main.MainConstants
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.ShowableAd
import com.velvovik.mediation.core.SingleMediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.CancellableTask
import com.velvovik.sdk.base.RequestScheduler
import dispatch.ActionRunnable
import app.handlers.DeferredAction
import app.ads3.ScreenAdListener
import utils.ListNode
import common.Logs
import work.WorkItem
import app.version.WrappedDelegate
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

abstract class ScreenAd(format: AdFormat, casId: String) :
    BaseContentUnit(null, ScreenRequest(format, casId)) {

    /**
     * Wall-clock milliseconds set each time presentAd runs.
     */
    @JvmField
    var lastShownTime: Long = 0

    /**
     * Set from show's autoShow. It picks "A" or "M" for show_mode in every metric, and when true
     * it hides error codes 1, 11, 12 and 13 from the listener.
     */
    @JvmField
    var isActivityMode: Boolean = false

    @JvmField
    var sourceClass: Class<*>? = null

    @JvmField
    var targetClass: Class<*>? = null

    /**
     * Its delegate is the head of the ListNode chain walked when a load ends and no listener is
     * set.
     */
    @JvmField
    var contentMap: WrappedDelegate? = null

    /**
     * A non-null delegate here makes pruneCurrentSession post a DeferredAction once no screen ad
     * is on screen.
     */
    @JvmField
    val pendingMap = WrappedDelegate(19, false)

    /**
     * Holds an ad that loaded while this unit was on screen. load hands it back through
     * onRequestSuccess, and resetAd destroys it.
     */
    @JvmField
    var pendingAd: MediationAd? = null

    /**
     * With a listener, copies the ad, network and unit id into the owner handler and resumes its
     * continuation. Nothing happens if contentState is null.
     */
    override fun onAdReady(ad: MediationAd) {
        val listener = getListener()
        if (listener != null) {
            val state = contentState ?: return
            val handler = listener.owner
            handler.ad = listener.screenAd
            handler.unitId = state.network
            handler.adId = state.unitId
            handler.completeLoad(listener.continuation)
            return
        }
        val listeners = contentMap
        if (listeners != null
            && (if (this is InterstitialAd) AdType.Interstitial else if (this is RewardedAd) AdType.Rewarded else null) != null
        ) {
            // Walks the listener chain; every entry fails the listener type check.
            var node = listeners.delegate as ListNode?
            while (node != null) {
                node = node.next as ListNode?
                try {
                    throw ClassCastException()
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Logs the click trigger with the placement only when state, listener and scene are all
     * present.
     */
    final override fun onClickReported(ad: MediationAd) {
        val state = contentState
        if (state != null) {
            val listener = getListener()
            if (listener != null) {
                val handler = listener.owner
                val view = handler.scene
                // Clicks are only reported while the handler still holds a scene.
                if (view != null) {
                    app.ads.AdEventLogger.logTrigger(state.placement, view, true)
                }
            }
        }
    }

    final override fun resetAd() {
        // Refuses while this unit is on screen, so the displayed ad is not destroyed under the
        // network.
        if (currentScreenAd === this) {
            Logs.log(this, "The Destroy() call is ignored, the ad is still displayed", Log.DEBUG)
            return
        }
        super.resetAd()
        // A throw from destroy is logged, not passed on, so resetAd still completes.
        try {
            pendingAd?.destroy()
            pendingAd = null
        } catch (t: Throwable) {
            Logs.log(this, "Destroy pending content " + Log.getStackTraceString(t), Log.ERROR)
        }
    }

    final override fun onRequestReady(impression: ImpressionData) {
        sdkCallbacks?.b(impression)
    }

    /**
     * Acts only for the unit on screen. A late failure report from an earlier ad is ignored.
     */
    final override fun onAdFailed(ad: MediationAd, error: AdError) {
        if (this === currentScreenAd) {
            // Cleared before pruneCurrentSession so that its "no screen ad" check can pass.
            currentScreenAd = null
            pruneCurrentSession(false)
            onShowFailed(error, ad)
            if (autoReload) {
                load(1, null)
            }
        }
    }

    /**
     * Cancels the shared show timeout first, whichever unit called.
     */
    override fun pruneCurrentSession(keepPending: Boolean) {
        showTimeoutTask?.cancel()
        showTimeoutTask = null
        super.pruneCurrentSession(keepPending)
        // The post happens only when keepPending is false, no unit is on screen and pendingMap
        // holds something.
        if (!keepPending && currentScreenAd == null && pendingMap.delegate != null) {
            RequestScheduler.post(DeferredAction(this, 28))
        }
    }

    override fun onDismissReported(ad: MediationAd) {
        // Keeps other screen ads from appearing right after this one is closed
        ServiceRegistry.sessionState.suppressUntil = System.currentTimeMillis() + 10000L
        // Cleared before pruneCurrentSession for the same reason as in onAdFailed.
        currentScreenAd = null
        if (Logs.isLoggable(this, Log.DEBUG)) {
            Logs.log(this, ad.sourceName + ": Closed", Log.DEBUG)
        }
        pruneCurrentSession(false)
        try {
            val state = contentState
            if (state != null) {
                val listener = getListener()
                if (listener != null) {
                    val handler = listener.owner
                    // onClose is invoked once, then dropped, so a repeated dismiss does not call
                    // it again.
                    handler.onClose?.invoke("")
                    handler.onClose = null
                }
            }
        } catch (e: Throwable) {
            Logs.log(this, "On Ad Dismissed " + Log.getStackTraceString(e), Log.ERROR)
        }
        // The reload runs after currentScreenAd is cleared, so load does not refuse it with code
        // 12.
        if (autoReload) {
            load(1, null)
        }
    }

    fun getListener(): ScreenAdListener? = (requestBuilder as ScreenRequest).screenListener

    /**
     * True only if this unit is not on screen, a loaded ad exists and has not expired, and no
     * interval remains. For example, a remaining 0 gives true and 1500 gives false.
     */
    fun canShow(): Boolean {
        if (currentScreenAd !== this) {
            val ad = loadedAd
            if (ad != null && !ad.isExpired && remainingIntervalMillis() < 1) {
                return true
            }
        }
        return false
    }

    /** Shows [ad] over the current activity; it stays the one screen ad on screen until closed. */
    final override fun presentAd(ad: MediationAd) {
        currentScreenAd = this
        lastShownTime = System.currentTimeMillis()
        // Counts presentations across all screen ad units.
        adCounter.incrementAndGet()
        // A presented single ad is used up: its unit may load the next one.
        (ad as? SingleMediationAd)?.isConsumed = true
        try {
            (ad as ShowableAd).showScreen(this)
        } catch (e: Throwable) {
            // A throw from the network's show call is reported as a show failure for this ad.
            onAdFailedToShow(ContentAdMarker("Show ad", e), ad)
        }
    }

    /**
     * Logs the failure, tells the listener unless the callback is suppressed, and sends metric 8
     * with error_code and show_mode.
     */
    fun onShowFailed(error: AdError, ad: MediationAd?) {
        val message = "Show Failed: $error"
        if (ad != null) {
            if (Logs.isLoggable(this, Log.ERROR)) {
                Logs.log(this, ad.sourceName + ": " + message, Log.ERROR)
            }
        } else {
            Logs.log(this, message, Log.ERROR)
        }
        val request = requestBuilder as ScreenRequest
        val code = error.code
        // In auto-show mode these error codes are not passed to the listener
        val skipCallback = isActivityMode && (code == 1 || code == 11 || code == 12 || code == 13)
        if (!skipCallback) {
            try {
                getListener()?.onAdFailedToShow(request.format, error)
            } catch (e: Throwable) {
                Logs.log(this, "On Ad Failed To Show " + Log.getStackTraceString(e), Log.ERROR)
            }
        }
        val metric = MainConstants.createMetric(8, request.casId)
        if (metric != null) {
            val writer = metric.writer
            writer.writeName("error_code")
            writer.writeInt(code)
            writer.writeName("show_mode")
            writer.writeString(if (isActivityMode) "A" else "M")
            val state = contentState
            // show's own failures pass a null ad, so they record only the format.
            if (ad != null && state != null) {
                metric.setImpression(state, null)
            } else {
                metric.setFormat(request.format)
            }
            RequestScheduler.sendMetric(metric)
        }
    }

    fun show(activity: Activity?, autoShow: Boolean) {
        val tracker = ServiceRegistry.activityTracker
        if (activity != null) {
            // A weak reference keeps the tracker from holding the activity alive.
            tracker.holder.activityRef = WeakReference(activity)
        }
        isActivityMode = autoShow
        val request = requestBuilder as ScreenRequest
        val metric = MainConstants.createMetric(7, request.casId)
        if (metric != null) {
            metric.setFormat(request.format)
            val writer = metric.writer
            writer.writeName("show_mode")
            writer.writeString(if (isActivityMode) "A" else "M")
            RequestScheduler.sendMetric(metric)
        }
        // Example: 4500 ms remaining logs "4 seconds" through integer division, then fails with
        // code 11 and no ad.
        val delay = remainingIntervalMillis()
        if (delay > 0) {
            Logs.log(this, "Ad will be available in " + delay / 1000 + " seconds", Log.DEBUG)
            onShowFailed(AdError(11, null), null)
            return
        }
        // Showing is posted with zero delay instead of run inline.
        RequestScheduler.postDelayed(0, WorkItem(8, this, true))
    }

    final override fun onAdDisplayed(ad: MediationAd) {
        if (this === currentScreenAd) {
            val state = contentState
            if (state != null) {
                // Display confirms the show, so the pending timeout is dropped.
                showTimeoutTask?.cancel()
                showTimeoutTask = null
                // onShown decides whether this display counts. Without a listener, neither the
                // main-thread action nor metric 9 runs.
                if (state.onShown(ad, this)) {
                    if (getListener() == null) {
                        return
                    }
                    RequestScheduler.runOnMain(ActionRunnable(19, this, state))
                    val metric = state.owner.eventTracker.createMetric(9)
                    if (metric != null) {
                        val writer = metric.writer
                        writer.writeName("show_mode")
                        writer.writeString(if (isActivityMode) "A" else "M")
                        metric.setImpression(state, null)
                        RequestScheduler.sendMetric(metric)
                    }
                }
            }
        }
    }

    /**
     * With a listener, the load failure is passed to the owner handler with the error message,
     * resuming its continuation.
     */
    override fun onAdLoadFailed(error: AdError) {
        val listener = getListener()
        if (listener != null) {
            val message = error.message
            listener.owner.failLoad(listener.continuation, message)
            return
        }
        val listeners = contentMap
        if (listeners != null && listeners.delegate != null
            && (if (this is InterstitialAd) AdType.Interstitial else if (this is RewardedAd) AdType.Rewarded else null) != null
        ) {
            // Walks the listener chain; every entry fails the listener type check.
            var node = listeners.delegate as ListNode?
            while (node != null) {
                node = node.next as ListNode?
                try {
                    throw ClassCastException()
                } catch (e: Throwable) {
                }
            }
        }
    }

    final override fun onRequestSuccess(request: AdRequest, ad: MediationAd) {
        if (currentScreenAd === this) {
            // A result that arrives while this unit is displayed is parked, so the ad on screen is
            // not replaced.
            pendingAd = ad
            if (Logs.isLoggable(this, Log.VERBOSE)) {
                Logs.log(this, ad.sourceName + ": Saved as pending content during impression", Log.VERBOSE)
            }
            return
        }
        super.onRequestSuccess(request, ad)
    }

    final override fun onAdCompleted(ad: MediationAd) {
        if (this === currentScreenAd) {
            val state = contentState
            // Flag 16 means completion was already handled, so no second delayed action is posted.
            if (state == null || !state.hasFlag(16)) {
                RequestScheduler.postDelayed(100, ActionRunnable(20, this, ad))
            }
        }
    }

    /**
     * The shown ad was watched to its end (ActionRunnable kind 20, 100 ms after the network said
     * so); flag 16 keeps a second report from being handled again.
     */
    fun M(ad: MediationAd?) {
        val state = contentState ?: return
        if (state.hasFlag(16)) return
        state.setFlag(16)
        if (Logs.isLoggable(this, Log.DEBUG)) {
            Logs.log(this, (ad ?: state.ad).sourceName + ": Completed", Log.DEBUG)
        }
    }

    /**
     * Order matters: refuse while on screen (code 12), replay an unexpired ad, restore a parked
     * ad, and only then load anew.
     */
    final override fun load(layer: Int, context: Context?) {
        if (currentScreenAd === this) {
            Logs.log(
                this,
                "Ad load requested, but a screen ad is still being displayed. Please wait for the screen ad to be dismissed before loading a new one.",
                Log.WARN
            )
            onError(AdError(12, "Ad load requested, but a screen ad is still being displayed"))
            return
        }
        val ad = loadedAd
        if (ad != null && !ad.isExpired) {
            Logs.log(this, "Ad load requested, but an ad is already ready to be shown.", Log.DEBUG)
            // Replays the ready callback so the caller still gets its load result.
            onAdReady(ad)
            return
        }
        val pending = pendingAd
        if (pending != null) {
            // Cleared before replay so the parked ad is delivered only once.
            pendingAd = null
            if (Logs.isLoggable(this, Log.VERBOSE)) {
                Logs.log(this, pending.sourceName + ": Restore as pending content", Log.VERBOSE)
            }
            // currentScreenAd is not this here, so onRequestSuccess passes the ad to the base
            // class.
            onRequestSuccess(requestBuilder, pending)
            return
        }
        super.load(layer, context)
    }

    /**
     * These fields are static, so every screen ad format shares one on-screen slot, one show
     * timeout and one counter.
     */
    companion object {
        @JvmField
        var currentScreenAd: ScreenAd? = null

        /**
         * Cancelled and nulled in pruneCurrentSession and onAdDisplayed.
         */
        @JvmField
        var showTimeoutTask: CancellableTask? = null

        @JvmField
        val adCounter = AtomicLong(0L)
    }
}
