/*
 * Shared bridge state plus the step that fills a bid after a Google mediation response.
 * bridgeLoaders maps bridge ids to loaders so CASBridge can resolve parceled extras. fillAdInfo
 * removes the loader from that map, reads its result under its lock, and either returns the
 * wrapped winning ad or settles the held ad and fills the bid with a lowered price and the
 * responding network's details. internalError is the generic failure handed to Google callbacks.
 */
package com.velvovik.adapters.google.core

import android.util.Log
import com.velvovik.adapters.google.wrapper.BridgeAdWrapper
import com.velvovik.internal.content.ContentAd
import com.velvovik.internal.content.MediationUnit
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.mediation.core.MediationBid
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.ResponseInfo
import logging.log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

object BridgeUtils {
    val loadCounter = AtomicInteger()
    /**
     * Looked up by CASBridge.loadAd when the extras hold only an id; fillAdInfo removes the entry.
     */
    val bridgeLoaders = ConcurrentHashMap<Int, BridgeLoader>()
    val internalError = AdError(0, "Internal", "com.velvovik")
    var initialValue = 1000

    /**
     * Example: "a.b.FooMediationAdapter" becomes "FooMediationAdapter", then "FooMediation", then
     * "Foo"; a name without '.' is kept whole.
     */
    fun toNetworkName(className: String): String {
        return className
            .substringAfterLast('.', className)
            .removeSuffix("Adapter")
            .removeSuffix("Mediation")
    }

    @JvmStatic
    fun fillAdInfo(
        bid: MediationBid,
        loader: BridgeAdLoader,
        info: ResponseInfo,
        request: AdRequest2,
    ): BridgeAdWrapper? {
        val bridgeLoader = loader.bridgeLoader
        // Without a bridge loader the bid is filled from the request alone: source 30 when the
        // unit id contains '/', else 0, and precision 2 without markup, 1 with it.
        if (bridgeLoader == null) {
            bid.creativeId = info.responseId
            request as AdLoadRequest
            bid.sourceId = if (request.unitId.contains('/')) 30 else 0
            bid.unitId = request.unitId
            bid.revenuePrecision = if (request.adMarkup == null) 2 else 1
            return null
        }
        // Cleared so a repeated call for this loader takes the branch above.
        loader.bridgeLoader = null

        // Source from the adapter class: null gives 0, CASBridge gives 33 (the id CASBridge passes
        // to initAdapter), "Fyber" gives 11, otherwise the lookup result; 32 stays when the lookup
        // returns null or anything throws.
        var sourceId = 32
        try {
            val adapterClassName = info.mediationAdapterClassName
            sourceId = if (adapterClassName == null) {
                0
            } else if (adapterClassName == CASBridge::class.java.name) {
                33
            } else {
                val networkName = toNetworkName(adapterClassName)
                if (networkName == "Fyber") {
                    11
                } else {
                    android.support.v4.media.session.b_2.J(networkName)?.sourceId ?: sourceId
                }
            }
        } catch (ignored: Throwable) {
        }
        bid.sourceId = sourceId

        // Removing the id means no later loadAd can resolve this loader through the map.
        bridgeLoaders.remove(bridgeLoader.bridgeId)

        val lock = bridgeLoader.lock
        // Under the lock, a missing winner means pendingAd is taken and cleared so it is settled
        // once; a bid is reported lost at the floor, any other ad destroyed, both outside the
        // lock.
        lock.lock()
        val winAd = bridgeLoader.bridgedAd
        if (winAd != null) {
            lock.unlock()
        } else {
            val loserAd = bridgeLoader.pendingAd
            if (loserAd == null) {
                lock.unlock()
            } else if (loserAd is BiddingMediationAd) {
                bridgeLoader.pendingAd = null
                lock.unlock()
                try {
                    loserAd.reportLoss(bridgeLoader.floor ?: 0.0, 102, sourceId)
                } catch (e: Throwable) {
                    bridgeLoader.log("Notice loss " + Log.getStackTraceString(e), Log.ERROR)
                }
            } else {
                bridgeLoader.pendingAd = null
                lock.unlock()
                try {
                    loserAd.destroy()
                } catch (ignored: Throwable) {
                }
            }
        }
        if (winAd != null) {
            bid.information = winAd.information
            if (ServiceRegistry.isLogEnabled()) {
                info.loadedAdapterResponseInfo?.credentials?.getString("label")
                    ?.toDoubleOrNull()?.let { bundleFloor ->
                        if (bid.costPerMille < bundleFloor) {
                            bid.costPerMille
                        }
                    }
            }
            return winAd
        }

        // Loss price is the floor minus 0.5, at least 0.01: floor 2.0 gives 1.5, floor 0.3 gives
        // 0.01, no floor gives 0.0.
        bid.costPerMille = bridgeLoader.floor?.let { max(it - 0.5, 0.01) } ?: 0.0
        bid.revenuePrecision = 3

        if (sourceId == 0) {
            request as AdLoadRequest
            bid.unitId = request.unitId
            bid.creativeId = info.responseId
        } else {
            // Each source reads its own credential key; source 9 falls back to "pubid", and an
            // unlisted source or missing key yields the string "null".
            bid.unitId = info.loadedAdapterResponseInfo?.credentials.let {
                when (sourceId) {
                    3 -> it?.getString("adLocation")
                    24 -> it?.getString("placementid")
                    1 -> it?.getString("placementID")
                    14 -> it?.getString("instanceId")
                    11 -> it?.getString("spotId")
                    10 -> it?.getString("placementid")
                    4 -> it?.getString("zoneId")
                    5 -> it?.getString("zone_id")
                    23 -> it?.getString("ad_unit_id")
                    9 -> it?.getString("placement_id")
                        ?: it?.getString("pubid")
                    else -> null
                } ?: "null"
            }
        }

        // Existing extras are kept; otherwise the label comes from the request for source 0 and is
        // "Lost" for others.
        if (bid.extras == null) {
            bid.extras = MediationUnit(
                null,
                if (sourceId == 0) (request as ContentAd).label() else "Lost",
                "",
                android.support.v4.media.session.b_2.I(sourceId)
            )
        }
        return null
    }
}
