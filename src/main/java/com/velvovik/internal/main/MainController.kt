package com.velvovik.internal.main

import com.velvovik.internal.bidding.BiddingWaterfall
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.internal.mediation.MediationNativeAdLoader
import com.velvovik.internal.mediation.Waterfall
import com.velvovik.sdk.AdFormat
import org.json.JSONObject

/**
 * A mediation manager's config, read from its settings JSON: under each format's label (e.g.
 * "Interstitial") the units of the format's waterfall in the order they are tried, each read by
 * MediationInstance; the mediation of each format sits at the format's index, null where the
 * config names none. Also the banners' refresh rate (-1 when it sets none) and the direct ad unit.
 */
class MainController(config: JSONObject, casId: String) {

    @JvmField
    val adapters = Array(AdFormat.values().size) { index ->
        val format = AdFormat.values()[index]
        config.optJSONArray(format.label)?.let { units ->
            val loaders = Array(units.length()) {
                val unit = MediationInstance(units.getJSONObject(it)).apply { parseSettings() }
                MediationNativeAdLoader(unit, MainRegistry.createRequest(format, casId).apply { mediation = unit })
            }
            MediationController(format, BiddingWaterfall(emptyArray()), Waterfall(loaders, true), 0, true)
        }
    }

    @JvmField
    var refreshRate = -1

    @JvmField
    var configUrl: String? = null
}
