/*
 * Runs one ad load across a bidding stage and a waterfall stage, then picks the higher-priced
 * ready ad. loadAd records the floor, the bid-only mode and the load request. requestLoad then
 * raises the floor from ready units and schedules the bidding stage, plus the waterfall in
 * sequential mode; startRequest schedules the waterfall otherwise. completeRequest waits until
 * both stages are done, then delivers the winner or reports the highest error code once priority
 * can drop no further. Waterfall reads the load request, requestFloor and priority while it walks
 * its units.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.bidding.BiddingWaterfall
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.MediationLogSource
import com.velvovik.mediation.core.AdRequestListener
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import ads.AdError
import holder.TypedHolder
import logging.isLogLevel
import logging.log
import java.lang.ref.WeakReference

class MediationController(
    val format: AdFormat,
    val bidding: BiddingWaterfall,
    val waterfall: Waterfall,
    var priority: Int,
    val sequential: Boolean
) : MediationLogSource,
    AdRequestListener {

    override val logTag: String
        get() = loadRequestLogTagPlaceholder?.logTag ?: format.label

    /**
     * Non-null while a load is in progress. requestLoad does nothing without it, and
     * completeRequest clears it before delivering an ad or an error.
     */
    var loadRequestLogTagPlaceholder: AdLoadRequest? = null

    /**
     * Rises only through applyRequestFloor and is reset to 0 when completeRequest reaches a
     * result. Waterfall ends its walk at the first unit priced below it.
     */
    var requestFloor: Double = 0.0

    val injectedAgent = TypedHolder(null, 24)

    private var biddingOnly = false

    /**
     * Each unit whose source id matches loses its ad, has the error recorded through applyResult,
     * and is passed to verifyHandler. Other units are left as they are.
     */
    fun penalizeUnits(handler: WaterfallHandler, sourceId: Int, error: AdError) {
        var i = -1
        val count = handler.unitCount()
        while (++i < count) {
            with(handler.unitAt(i)) {
                if (data.source.id == sourceId) {
                    destroyAd()
                    applyResult(error, true)
                    verifyHandler(this, handler)
                    log("Ad Unit get penalty with error: $error", Log.WARN)
                }
            }
        }
    }

    /**
     * The result depends only on injectedAgent, not on the arguments: it returns when the holder
     * has no live referent and throws otherwise.
     */
    fun verifyHandler(adUnit: MediationNativeAdLoader, expected: WaterfallHandler) {
        // Any agent still referenced here fails the cast to the expected type
        val agent = (injectedAgent.value as WeakReference<*>?)?.get()
        if (agent != null) throw ClassCastException()
    }

    /**
     * Lowers priority by one and returns true, or drops it straight to 0 when breakPriority is set
     * or priority is 100; for example, 3 becomes 2 and 100 becomes 0. Reaching 0 rewinds the
     * bidding index and a non-negative waterfall resumeIndex to 0. When priority is already 0 or
     * below, it changes nothing and returns false.
     */
    fun consumePriority(breakPriority: Boolean): Boolean {
        var priorityKey = this.priority
        if (priorityKey > 0) {
            priorityKey =
                if (breakPriority || priorityKey == 100) 0
                else priorityKey - 1

            this.priority = priorityKey
            if (priorityKey == 0) {
                waterfall.resumeIndex.let { if (it >= 0) waterfall.resumeIndex = 0 }
                bidding.index = 0
            }
            return true
        }

        return false
    }

    /**
     * Let's start the request.
     */
    fun startRequest() {
        // In these modes the waterfall is not scheduled here, and completeRequest returns early
        // unless both stages are already done.
        if (biddingOnly || sequential) {
            completeRequest()
        } else {
            waterfall.run {
                controller = this@MediationController
                // An index at the end means the waterfall is idle, so it restarts at half of
                // resumeIndex: 5 gives 2, and -1 gives 0 because integer division truncates toward
                // zero.
                if (index >= units.size) {
                    index = resumeIndex / 2
                    log("Begin request from place $index", Log.VERBOSE)
                }
                RequestScheduler.schedule(this)
            }
        }
    }

    /**
     * Applies the request floor and the Bidding Only mode,
     * then starts the request.
     */
    override fun loadAd(param: AdLoadRequest) {
        applyRequestFloor(param.costPerMille)
        // Bid-only mode needs both bidding responses and the cas_mediation_bid_only extra;
        // otherwise it is off for this load.
        biddingOnly = bidding.responses.size > 0
                && param.getExtra("cas_mediation_bid_only") != null
        if (biddingOnly) {
            log("Request use Bidding Only mode", Log.DEBUG)
        }
        this.loadRequestLogTagPlaceholder = param
        requestLoad()
    }

    /**
     * Retrieves the request parameters and starts the Bidding request.
     * Unless the Bidding Only mode is used,
     * a sequential Waterfall is started too.
     */
    fun requestLoad() {
        loadRequestLogTagPlaceholder?.let { param ->
            bidding.run {
                if (priority > 0) {
                    if (biddingOnly) {
                        index = 0
                        priority = 0
                    } else {
                        this@MediationController.log("Begin request with priority $priority", Log.VERBOSE)
                    }
                }

                // A unit already holding an ad raises the floor to its price, so the waterfall
                // will not load units priced below it.
                findReadyUnit()?.let { unit ->
                    applyRequestFloor(unit.request.costPerMille)
                }
            }

            if (!biddingOnly) {
                waterfall.run {
                    findReadyUnit()?.let { unit ->
                        applyRequestFloor(unit.request.costPerMille)
                    }

                    if (sequential) {
                        controller = this@MediationController
                        if (index >= units.size) {
                            index = resumeIndex / 2
                            log("Begin request from place $index", Log.VERBOSE)
                        }
                        RequestScheduler.schedule(this)
                    }
                }
            }

            bidding.run {
                controller = this@MediationController
                // The bidding stage is scheduled only when isCompleted() returns true;
                // completeRequest uses the same check to wait for bidding.
                if (isCompleted()) {
                    log("Begin request", Log.VERBOSE)
                    started = true
                    RequestScheduler.schedule(this)
                }
            }
        }
    }

    /**
     * Finishing a request after completion of waterfalls
     */
    fun completeRequest() {
        val bidding = bidding
        if (!bidding.isCompleted()) {
            bidding.log("Waiting for completion", Log.DEBUG)
            return
        }
        val usingBidding = biddingOnly

        with(waterfall) {
            // Waterfall sets index to the array size when it finishes, so a lower index means it
            // is still walking. Bid-only loads skip this wait.
            if (!usingBidding && index < units.size) {
                log("Waiting for completion", Log.DEBUG)
                return
            }

            val logger = loadRequestLogTagPlaceholder
            // With no load callback there is nowhere to deliver, so the request is dropped and its
            // load queue is completed with nulls.
            if (logger?.loadCallback == null) {
                this@MediationController.log("Ad Container is not exist", Log.DEBUG)
                loadRequestLogTagPlaceholder = null
                logger?.completeLoadQueue(null, null)
                return
            }

            val winner: MediationNativeAdLoader?
            val looser: MediationNativeAdLoader?
            val winnerHandler: WaterfallHandler
            val looserHandler: WaterfallHandler

            val biddingUnit = bidding.findReadyUnit()
            val waterfallUnit = if (usingBidding) null else findReadyUnit()
            // Bidding wins ties: with both units ready at 1.5, the bidding unit is chosen. The
            // waterfall wins only with a strictly higher price or when bidding has no ready unit.
            if (biddingUnit != null && (waterfallUnit == null || !(biddingUnit.request.costPerMille < waterfallUnit.request.costPerMille))) {
                winner = biddingUnit
                looser = waterfallUnit

                winnerHandler = bidding
                looserHandler = this
            } else {
                winner = waterfallUnit
                looser = biddingUnit

                winnerHandler = this
                looserHandler = bidding
            }

            requestFloor = 0.0
            if (winner != null) {
                this@MediationController.log("Ads status: Loaded", Log.DEBUG)
                // A success drops priority straight to 0, which rewinds both stages for the next
                // load.
                consumePriority(true)
                val adForWin = winner.takeAd()
                // When no ad can be taken, the whole selection runs again from the stage checks.
                if (adForWin == null) {
                    this@MediationController.log("Win unit return null from free ad", Log.ERROR)
                    completeRequest()
                    return
                }
                if (looser != null) {
                    looser.currentAd?.takeIf { looserHandler.isLogLevel(Log.DEBUG) }
                        ?.let { "${it.sourceName}: Loss with \$${ServiceRegistry.priceFormat.format(looser.request.costPerMille)}" }
                        ?.let { looserHandler.log(it, Log.DEBUG) }
                    looserHandler.onLost(winner)
                }
                if (winnerHandler.isLogLevel(Log.DEBUG)) {
                    adForWin.let { "${it.sourceName}: Won with \$${ServiceRegistry.priceFormat.format(it.costPerMille)}" }
                        .let { winnerHandler.log(it, Log.DEBUG) }
                }
                winnerHandler.onWinnerChosen(winner, looser)
                // Cleared before delivery; an exception thrown by deliverAd is logged and not
                // rethrown.
                loadRequestLogTagPlaceholder = null
                try {
                    logger.deliverAd(adForWin, winner.request)
                } catch (e: Throwable) {
                    this@MediationController.log(
                        "On Load success callback failed ${Log.getStackTraceString(e)}",
                        Log.ERROR
                    )
                }
            } else {
                // Keeps the highest error code across bidding responses and then waterfall units.
                // Because the start code is 0, errors with a code of 0 or less are never chosen,
                // and on equal codes the first one found stays.
                var resultError = AdError(0, null)
                bidding.responses.forEach { unitError ->
                    if (unitError.error?.let { resultError.code < it.code } == true) {
                        resultError = unitError.error!!
                    }
                }
                units.forEach { unit ->
                    if (unit.lastError?.let { resultError.code < it.code } == true) {
                        resultError = unit.lastError!!
                    }
                }

                // A failed load retries at a lower priority while consumePriority succeeds:
                // priority 2 goes to 1 and retries, then to 0 and retries. Only a failure at 0
                // reaches the load request as an error.
                if (!consumePriority(false)) {
                    if (this@MediationController.isLogLevel(Log.DEBUG)) {
                        this@MediationController.log("Ads status: $resultError", Log.DEBUG)
                    }
                    loadRequestLogTagPlaceholder?.let { loadRequest ->
                        loadRequestLogTagPlaceholder = null
                        loadRequest.onError(resultError)
                    }
                    return
                }
                requestLoad()
            }
        }
    }

    /**
     * Record request floor if it is higher than current.
     * Units below the floor are skipped by the Waterfall.
     */
    fun applyRequestFloor(costPerMille: Double) {
        if (requestFloor < costPerMille) {
            requestFloor = costPerMille
            log("Apply request floor $costPerMille", Log.VERBOSE)
        }
    }
}
