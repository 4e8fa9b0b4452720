/*
 * Walks an ordered array of ad units one at a time for its MediationController. run() skips units
 * below the controller's priority or marked to skip, stops at the price floor or at a ready unit
 * the request allows, and waits while a unit is loading. Otherwise it starts loading the current
 * unit and returns. onUnitResult advances past the awaited unit on success, rejects bidding ads or
 * raises the floor on error, and reschedules run. A finished walk ends in logUnitStates, which
 * sets index to the array size and calls completeRequest.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.sdk.base.RequestScheduler
import ads.AdError
import logging.isLogLevel
import logging.log
import java.lang.ref.WeakReference

class Waterfall(
    val units: Array<MediationNativeAdLoader>,
    canUseResults: Boolean,
) : Runnable,
    WaterfallHandler {

    /**
     * Set by MediationController before scheduling; while it is null, run and onUnitResult do
     * nothing.
     */
    var controller: MediationController? = null

    override val logTag: String
        get() = (controller?.logTag ?: "Unlinked") + " > Waterfall"

    /**
     * Equals the array size when idle or finished; MediationController restarts the walk from
     * resumeIndex / 2.
     */
    var index: Int = units.size

    /**
     * A value of -1 turns off remembering where a ready unit was found.
     */
    var resumeIndex: Int = if (canUseResults) 0 else -1

    init {
        for (unit in units) {
            unit.handlerRef.value = WeakReference(this)
        }
    }

    override fun unitCount(): Int {
        return units.size
    }

    override fun unitAt(index: Int): MediationNativeAdLoader {
        return units[index]
    }

    fun findReadyUnit(): MediationNativeAdLoader? {
        for (unit in units) {
            if (unit.isAdAvailable) return unit
        }

        return null
    }

    override fun onUnitResult(adUnit: MediationNativeAdLoader, error: Boolean) {
        with(controller ?: return) {
            // Captured before any update, so the reschedule check uses the old value. With 3 units
            // and index 2, a success moves index to 3 but still schedules run, which then finishes
            // the walk.
            val index = this@Waterfall.index
            val list = units

            if (error) {
                val ad = adUnit.currentAd
                if (ad is BiddingMediationAd) {
                    val biddingError = AdError(10, "Bid Ad not supported in the processing")
                    if (adUnit.isLogLevel(Log.ERROR)) {
                        adUnit.log("${ad.sourceName}: $biddingError", Log.ERROR)
                    }
                    adUnit.destroyAd()
                    adUnit.applyResult(biddingError, true)
                    verifyHandler(adUnit, this@Waterfall)
                } else {
                    applyRequestFloor(adUnit.request.costPerMille)
                }
            } else if (index < list.size && list[index] === adUnit) {
                this@Waterfall.index = index + 1
                verifyHandler(adUnit, this@Waterfall)
            }

            if (index < list.size) {
                RequestScheduler.schedule(this@Waterfall)
            }
        }
    }

    override fun onLost(winner: MediationNativeAdLoader) {
    }

    override fun onWinnerChosen(winner: MediationNativeAdLoader, looser: MediationNativeAdLoader?) {
    }

    override fun run() {
        val controller = this.controller ?: return
        val loadRequest = controller.loadRequestLogTagPlaceholder
        if (loadRequest == null) {
            log("Skipped with no load params", Log.DEBUG)
            logUnitStates(controller)
            return
        }

        if (loadRequest.unitId != "Core" && ServiceRegistry.isPostponed(this)) {
            log("Request was postponed", Log.VERBOSE)
            return
        }

        val list = units
        while (index < list.size) {
            val unit = list[index]
            // Units whose level is below the priority are passed over; for example, priority 2
            // skips levels 0 and 1.
            if (unit.data.level < controller.priority) {
                index++
                continue
            }

            val floor = controller.requestFloor
            val unitRequest = unit.request
            if (floor > 0.0 && unitRequest.costPerMille < floor) {
                log("Skipped with floor $floor", Log.DEBUG)
                // Breaking here ends the walk through logUnitStates, even with units left.
                break
            }

            // State 10 marks a unit whose load is in progress
            if (unit.state == 10) return

            if (unit.shouldSkip()) {
                index++
                continue
            }
            if (unit.isAdAvailable) {
                if (loadRequest.isRequestAllowed(unitRequest)) {
                    controller.verifyHandler(unit, this)
                    controller.applyRequestFloor(unitRequest.costPerMille)
                    // A ready unit that the request accepts ends the walk and, when enabled,
                    // records its position in resumeIndex.
                    if (resumeIndex >= 0) resumeIndex = index
                    break
                }
                unit.log("The ad will be destroyed due to a change in the requested ad size.", Log.DEBUG)
                unit.destroyAd()
            }

            if (unit.state != 10) {
                // The unit is cleared and marked as loading. Its request then copies the load
                // parameters and reports back to the unit.
                unit.lastError = null
                unit.currentAd = null
                unit.state = 10

                unitRequest.copyFrom(loadRequest)
                unitRequest.setLoadCallback(unit)
                unitRequest.prepareAdapter()
            }
            controller.verifyHandler(unit, this)
            return
        }

        // Walking past every unit without finding a ready one rewinds an enabled resumeIndex to 0.
        if (resumeIndex >= 0 && index >= list.size) {
            resumeIndex = 0
        }
        logUnitStates(controller)
    }

    fun logUnitStates(controller: MediationController) {
        index = units.size

        if (isLogLevel(Log.VERBOSE) && units.isNotEmpty()) {
            StringBuilder().run {
                // Writes one character per unit: ~ for loading, + for ready, - for a last error
                // and * otherwise; for example, three units may log +-~.
                units.forEach { unit ->
                    append(
                        when (unit.state) {
                            1, 15 -> '_'
                            10 -> '~'
                            16 -> '>'
                            else -> when {
                                unit.isAdAvailable -> '+'
                                unit.lastError != null -> '-'
                                else -> '*'
                            }
                        }
                    )
                }
                toString()
            }.apply {
                log(this, Log.VERBOSE)
            }
        }
        controller.completeRequest()
    }
}
