/*
 * Tracks one mediation unit's load for a waterfall. The state field holds a code, and 10 or more
 * counts as in progress. Load callbacks store the ad or error, then set a retry time on the
 * request through applyResult. They then notify the WaterfallHandler that handlerRef holds through
 * a weak reference. Before a new load, shouldSkip reads that retry time and the state; takeAd
 * hands the ad over and destroyAd drops it.
 */
package com.velvovik.internal.mediation

import android.util.Log
import ads.AdError
import holder.TypedHolder
import com.velvovik.internal.content.ContentAdMarker
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.internal.services.ServiceTask
import com.velvovik.mediation.api.AdRequestListener
import com.velvovik.mediation.MediationLogSource
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.SingleMediationAd
import com.velvovik.sdk.base.RequestScheduler
import common.Logs as CASHandler
import java.lang.ref.WeakReference
import kotlin.math.min

open class MediationNativeAdLoader(
    val data: MediationInstance,
    request: AdLoadRequest
) : AdRequestListener, MediationLogSource {
    /**
     * Starts at 1. destroyAd and takeAd reset it to 2, and takeAd sets 11 for a single ad.
     * applyResult also resets it to 2 unless it is 16.
     */
    var state = 1

    var lastError: AdError? = null

    /** The error of the unit's last load, as the bidding's responses are read. */
    val error: AdError?
        get() = lastError
    var currentAd: MediationAd? = null

    val isInProgress: Boolean get() = state >= 10

    /**
     * A null currentAd gives false, because null == false is false.
     */
    open val isAdAvailable: Boolean get() = !isInProgress && currentAd?.isExpired == false

    var sourceId: Int
        get() = currentAd?.sourceId ?: data.source.id
        set(value) {
            // Does nothing when no ad is held, so the getter keeps falling back to the source id.
            currentAd?.sourceId = value
        }

    val sourceName: String get() = currentAd?.sourceName ?: data.source.networkName()

    var costPerMille: Double
        get() = request.costPerMille
        set(value) {
            request.costPerMille = value
        }

    val request: AdLoadRequest = request
    /**
     * Read as a WeakReference to a WaterfallHandler; when it is empty or cleared, the callbacks
     * only log a warning.
     */
    val handlerRef = TypedHolder(null, 24)
    /**
     * -1 means no penalty yet. The first generic failure seeds it from floorPenaltySec, and each
     * later one grows it.
     */
    var penaltySec = -1
    open val floorPenaltySec: Int
        get() = data.source.config().optInt(30, "floor_penalty_sec")

    final override val logTag: String
        get() {
            val handler = (handlerRef.value as WeakReference<*>?)?.get() as WaterfallHandler?
            return (handler?.logTag ?: "Unlinked") + " > " + data.buildName()
        }

    /**
     * Skips while a load runs, while an unconsumed single ad is held, or before the retry time. A
     * consumed single ad is destroyed so that loading can go ahead.
     */
    fun shouldSkip(): Boolean {
        if (state == 11) {
            val ad = currentAd as? SingleMediationAd
            if (ad != null && !ad.isConsumed) {
                // Skip loading next Single Ad if has Unused Ad
                if (CASHandler.isLoggable(this, 2)) {
                    CASHandler.log(this, ad.sourceName + ": Skipped as Single Ad in use", 2)
                }
                return true
            }
            destroyAd()
        } else if (!isInProgress) {
            val penalty = request.retryTime
            val delay = penalty - System.currentTimeMillis()
            // 0 means no penalty. A retry time 5000 ms ahead gives a delay of 5000 and a skip.
            if (penalty == 0L || delay <= 0) return false
            CASHandler.log(this, "Skipped with penalty $delay ms", 2)
            return true
        } else {
            return true
        }
        return false
    }

    /**
     * Clears currentAd before destroy, so a throwing destroy still leaves the unit empty. The
     * state, error and task are reset even when no ad is held.
     */
    open fun destroyAd() {
        currentAd?.let { ad ->
            val type = if (ad is BiddingMediationAd) "Bid" else "Ad"
            if (CASHandler.isLoggable(this, 2)) {
                CASHandler.log(this, ad.sourceName + ": Destroy " + type, 2)
            }
            currentAd = null

            try {
                ad.destroy()
            } catch (e: Throwable) {
                CASHandler.log(this, "On Destroy ad " + Log.getStackTraceString(e), 6)
            }
        }
        state = 2
        lastError = null
        request.cancelTask()
    }

    open fun takeAd(): MediationAd? {
        val ad = currentAd
        if (ad != null && CASHandler.isLoggable(this, 2)) {
            CASHandler.log(this, ad.sourceName + ": Prepare Ad to present", 2)
        }
        // A single ad stays in currentAd with state 11, so shouldSkip holds back loads until it is
        // consumed.
        if (ad is SingleMediationAd) {
            state = 11
        } else {
            currentAd = null
            state = 2
        }
        lastError = null
        request.pendingResult = null
        return ad
    }

    fun destroy() {
        destroyAd()
    }

    /**
     * Maps the error to request.retryTime, where 0 allows an immediate retry.
     */
    fun applyResult(error: AdError?, isResponseRejected: Boolean) {
        lastError = error
        if (state != 16) {
            state = 2
        }

        var retryTimestamp = 0L
        when {
            // Success clears the growing penalty.
            error == null -> penaltySec = -1
            error.code == 1 -> {
                // No retry delay
            }
            error.code == 2 || error.code == 6 -> {
                retryTimestamp = System.currentTimeMillis() + 600_000
            }

            // Waits 10 minutes on Wi-Fi or Ethernet and 10 seconds otherwise.
            error.code == 8 -> {
                retryTimestamp = System.currentTimeMillis() +
                        (if (ServiceRegistry.network.isWifiOrEth()) 600_000 else 10_000)
            }

            error.code == 9 -> {
                retryTimestamp = System.currentTimeMillis() + 10_000
            }

            error.code == 10 -> {
                RequestScheduler.execute(
                    ServiceTask(4, request.casId, request.mediation, data, error)
                )
                retryTimestamp = System.currentTimeMillis() + 600_000
            }

            // The numbered codes are checked first, so a rejected response with code 1 still gets
            // no delay.
            isResponseRejected || error is ContentAdMarker -> {
                retryTimestamp = System.currentTimeMillis() + 600_000
            }

            else -> {
                if (penaltySec == -1) penaltySec = floorPenaltySec
                // A floor of 0 turns the penalty off.
                if (penaltySec != 0) {
                    // Grows by a third with integer division, capped at 500 s: a seed of 30 gives
                    // 40, then 53, then 70.
                    penaltySec = min(penaltySec / 3 + penaltySec, 500)
                    retryTimestamp = System.currentTimeMillis() + penaltySec * 1000L
                }
            }
        }
        request.retryTime = retryTimestamp
    }

    /**
     * Marks a single-ad result unconsumed. During a state-10 load, it replaces the pending task
     * with one scheduled at floor_timeout times 1000.
     */
    final override fun onBidPrepared(bidRequest: AdLoadRequest, result: MediationResult) {
        if (result is SingleMediationAd) {
            result.isConsumed = false
        }
        if (state == 10) {
            val timeoutSec = data.source.config()
                .optInt(10, "floor_timeout") * 1000
            request.cancelTask()
            request.pendingTask = RequestScheduler.schedule(timeoutSec, request)
        }
    }

    override fun onAdLoaded(loadRequest: AdRequest, ad: MediationAd) {
        applyResult(null, false)
        // The identity check stops the loader from storing itself as its own ad.
        currentAd = if (ad !== this) ad else null
        penaltySec = -1

        val handler = (handlerRef.value as WeakReference<*>?)?.get() as WaterfallHandler?
        if (handler != null) {
            handler.onResponse(this, true)
        } else {
            CASHandler.log(this, "Response Handler not set", 5)
        }
    }

    final override fun onAdFailed(failedRequest: AdRequest, error: AdError) {
        // Code 8 keeps the current ad. Any other failure destroys it, which also resets the state
        // before applyResult runs.
        if (error.code != 8) destroyAd()
        applyResult(error, false)

        val handler = (handlerRef.value as WeakReference<*>?)?.get() as WaterfallHandler?
        if (handler != null) {
            handler.onResponse(this, false)
        } else {
            CASHandler.log(this, "Response Handler not set", 5)
        }
    }
}
