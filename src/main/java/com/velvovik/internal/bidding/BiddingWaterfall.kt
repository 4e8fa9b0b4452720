package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.MediationNativeAdLoader
import com.velvovik.internal.mediation.WaterfallHandler
import com.velvovik.sdk.base.RequestScheduler
import logging.log
import java.lang.ref.WeakReference

/**
 * The bidding set of a format's mediation: a round asks every bid unit at once, and the best bid
 * that loaded goes to the auction against the waterfall. [responses] are the units that answered
 * in the round, each with its error when it failed.
 */
class BiddingWaterfall(
    val units: Array<MediationNativeAdLoader>
) : Runnable, WaterfallHandler {

    var controller: MediationController? = null

    /** The next unit a round asks; past the last unit once the round asked them all. */
    var index: Int = units.size

    /** A round is running. */
    @Volatile
    var started = false

    val responses = ArrayList<MediationNativeAdLoader>()

    override val logTag: String
        get() = (controller?.logTag ?: "Unlinked") + " > Bidding"

    init {
        // Each unit holds its handler weakly.
        for (unit in units) {
            unit.handlerRef.value = WeakReference(this)
        }
    }

    /** No round is running. */
    fun isCompleted(): Boolean = !started

    /** The unit with the highest loaded bid, or null. */
    fun findReadyUnit(): MediationNativeAdLoader? =
        units.filter { it.isAdAvailable }.maxByOrNull { it.request.costPerMille }

    override fun unitCount(): Int = units.size

    override fun unitAt(index: Int): MediationNativeAdLoader = units[index]

    override fun run() {
        val controller = this.controller
        val loadRequest = controller?.loadRequestLogTagPlaceholder
        if (controller == null || loadRequest == null) {
            log("Skipped with no load params", Log.DEBUG)
            started = false
            return
        }
        responses.clear()
        var asked = 0
        index = 0
        while (index < units.size) {
            val unit = units[index++]
            // Units below the controller's priority, busy, penalized or holding a bid sit out.
            if (unit.data.level < controller.priority || unit.isInProgress || unit.shouldSkip() || unit.isAdAvailable) {
                continue
            }
            unit.lastError = null
            unit.currentAd = null
            unit.state = 10
            val unitRequest = unit.request
            unitRequest.copyFrom(loadRequest)
            unitRequest.setLoadCallback(unit)
            unitRequest.prepareAdapter()
            controller.verifyHandler(unit, this)
            asked++
        }
        if (asked == 0) finishRound()
    }

    override fun onUnitResult(adUnit: MediationNativeAdLoader, loaded: Boolean) {
        responses.add(adUnit)
        if (units.none { it.state == 10 }) finishRound()
    }

    private fun finishRound() {
        started = false
        val controller = controller ?: return
        RequestScheduler.post { controller.completeRequest() }
    }

    override fun onLost(winner: MediationNativeAdLoader) {
    }

    override fun onWinnerChosen(winner: MediationNativeAdLoader, looser: MediationNativeAdLoader?) {
    }
}
