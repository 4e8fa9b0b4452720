/*
 * Keeps the process-wide AppLovin state shared by the MAX-side adapters: the SDK handle, the
 * current unit id, a default reward and one AppLovinAdapterSlot per MAX ad unit id.
 * getOrCreateAdapter hands every caller for a unit id the same slot. Once MAX has picked its
 * winner, takeWinnerAd removes that slot. It then either returns the core ad that the slot's base
 * adapter loaded, or deals with the slot's own ad that lost. fillAdInfo copies price and source
 * data from a MaxAd into a MediationBid. notifyLoadFailed releases the slot and then reports the
 * error to the originating request.
 */
package com.velvovik.adapters.applovin.core

import android.util.Log
import com.applovin.impl.mediation.MaxRewardImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.AppLovinAdUtils
import com.velvovik.internal.content.ContentAd
import com.velvovik.internal.content.MediationUnit
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.mediation.MediationConstants
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBid
import ads.AdError
import logging.log
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

internal object AppLovinAdapterUtils {

    var sdk: AppLovinSdk? = null

    var currentAdUnitId: String? = null

    @Suppress("DEPRECATION")
    val defaultReward: MaxReward = MaxRewardImpl.createDefault()

    /**
     * Written by getOrCreateAdapter and takeWinnerAd, which may run on different threads; each
     * get, putIfAbsent and remove is atomic, but a sequence of them is not.
     */
    val adaptersByUnitId = ConcurrentHashMap<String, AppLovinAdapterSlot>()

    /**
     * The plain read is the fast path. putIfAbsent settles a race: when two callers create a slot
     * for the same unit id, both get back the instance that was inserted first, and the other new
     * slot is dropped.
     */
    fun getOrCreateAdapter(params: MaxAdapterResponseParameters): AppLovinAdapterSlot {
        val unitId = params.adUnitId
        val current = adaptersByUnitId[unitId]
        if (current != null) return current
        val created = AppLovinAdapterSlot()
        return adaptersByUnitId.putIfAbsent(unitId, created) ?: created
    }

    /**
     * The slot is removed before anything else, so a second call for the same unit id finds
     * nothing and returns null. The !! throws if MAX gives no ad unit id.
     */
    fun takeWinnerAd(winnerAd: MaxAd): MediationAd? {
        val unitId = winnerAd.adUnitId!!
        val adapter = adaptersByUnitId.remove(unitId)
        if (adapter == null) {
            return null
        }
        // An ad loaded through the slot's base adapter is the winner and goes back to the caller.
        // The slot's references to it are cleared so the slot no longer owns it.
        val winner = adapter.baseAdapter?.loadedAd
        adapter.baseAdapter = null
        adapter.pendingAd = null
        if (winner != null) {
            if (ServiceRegistry.isDebugLogging()) {
                log(adapter, "(D) Core adapter applied loaded ad to MAX for $unitId", Log.DEBUG)
            }
            return winner
        }

        // Reaching here means the slot's own loaded ad, if there is one, lost this auction.
        val notWinningAd = adapter.loadedAd
        if (notWinningAd == null) {
            if (ServiceRegistry.isDebugLogging()) {
                log(adapter, "(D) Core adapter have no loaded ad for $unitId", Log.DEBUG)
            }
        } else {
            // Bidding ads are released at once and told they lost. The price passed is the
            // winner's revenue times 1000, clamped at zero; for example, revenue 0.0025 gives 2.5.
            // Failures are logged and do not propagate.
            if (notWinningAd is BiddingMediationAd) {
                adapter.loadedAd = null
                try {
                    notWinningAd.notifyLoss(
                        max(winnerAd.revenue * 1000.0, 0.0),
                        102,
                        AppLovinAdUtils.getNetworkIdentifier(winnerAd)
                    )
                } catch (e: Throwable) {
                    log(adapter, "Notice loss " + Log.getStackTraceString(e), Log.ERROR)
                }
            } else if (adapter.destroyPending) {
                adapter.loadedAd = null
                adapter.destroyPending = false
                try {
                    notWinningAd.destroy()
                } catch (e: Throwable) {
                    log(adapter, "Destroy ad " + Log.getStackTraceString(e), Log.ERROR)
                }
            } else {
                // Keep the ad for the next auction, destroy it if another adapter took the slot
                adapter.destroyPending = true
                // A non-null result means getOrCreateAdapter already made a new slot for this unit
                // id after the remove above. The kept ad then has no slot to live in, so it is
                // destroyed.
                if (adaptersByUnitId.putIfAbsent(unitId, adapter) != null) {
                    try {
                        notWinningAd.destroy()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            if (ServiceRegistry.isDebugLogging()) {
                log(adapter, "(D) Core adapter loss in MAX for $unitId", Log.DEBUG)
            }
            // Every loss path leaves the slot without a base adapter.
            adapter.baseAdapter = null
        }
        return null
    }

    /**
     * When originAd is given, only information is set from it. Otherwise precision is mapped:
     * exact gives 1, publisher_defined gives 2, estimated gives 3, and anything else gives 0.
     * Price and source fields change only if there is an origin request or the MAX network id
     * equals the current sourceId. CPM is revenue times 1000, clamped at zero; for example,
     * revenue 0.0012 gives 1.2.
     */
    fun MediationBid.fillAdInfo(
        maxAd: MaxAd,
        originAd: MediationAd?,
        originRequest: AdRequest2?
    ) {
        if (originAd != null) {
            information = originAd
            if (ServiceRegistry.isDebugLogging()) {
                val networkBid = maxAd.networkPlacement.toDoubleOrNull()
                if (
                    networkBid != null &&
                    costPerMille < networkBid
                ) {
                    // Original bid price is lower than the MAX SDK network bid price
                    costPerMille
                }
            }
        } else {
            revenuePrecision = when (maxAd.revenuePrecision) {
                "exact" -> 1
                "estimated" -> 3
                "publisher_defined" -> 2
                else -> {
                    maxAd.revenuePrecision
                    0
                }
            }
            val networkId = AppLovinAdUtils.getNetworkIdentifier(maxAd)
            if (originRequest != null || networkId == sourceId) {
                sourceId = networkId
                costPerMille = maxAd.revenue * 1000.0
                if (costPerMille < 0.0) costPerMille = 0.0
                creativeId = maxAd.creativeId
                // For source id 5, the unit id comes from the MAX ad unit and extras carry the
                // request's label. For every other source, the unit id is the network placement
                // and extras are labelled "Lost". Existing extras are kept in both cases.
                if (sourceId == 5) {
                    if (originRequest != null && extras == null) {
                        // Throws ClassCastException if the request is not a ContentAd.
                        val label = (originRequest as ContentAd).label()
                        extras = MediationUnit(
                            null,
                            label,
                            "max",
                            MediationConstants.forSourceId(sourceId)
                        )
                    }
                    unitId = maxAd.adUnitId
                } else {
                    if (extras == null) {
                        extras = MediationUnit(null, "Lost", "max", MediationConstants.forSourceId(sourceId))
                    }
                    unitId = maxAd.networkPlacement
                }
            } else {
                // Ad is from another network than the bid
                maxAd.networkName
            }
        }
    }

    /**
     * The load failed, so any ad takeWinnerAd hands back is destroyed, and errors from that are
     * swallowed. Only after that is the waterfall session copied onto the request, when present,
     * and the error delivered. The cast requires an AdLoadRequest.
     */
    fun notifyLoadFailed(originRequest: AdRequest2?, ad: MaxAd, error: AdError) {
        try {
            takeWinnerAd(ad)?.destroy()
        } catch (ignored: Throwable) {
        }
        originRequest?.let {
            ad.waterfall?.let { waterfall ->
                AppLovinAdUtils.copySessionTo(waterfall, originRequest)
            }
            (originRequest as AdLoadRequest).onError(error)
        }
    }

}
