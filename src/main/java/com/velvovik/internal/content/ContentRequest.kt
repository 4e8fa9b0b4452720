package com.velvovik.internal.content

import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.a_2

/**
 * One loaded ad's impression as the app is told of it: the ad, the request it was loaded for, and
 * what has happened to it so far, as bits of [state] (1 impression, 2 shown, 4 clicked; a unit may
 * set others, e.g. 16 when the ad completed, 32 when a banner rendered it). Each event counts once,
 * and only for this impression's own ad.
 */
class ContentRequest(
    val ad: MediationAd,
    val loadRequest: AdLoadRequest,
    val sessionId: Int
) : a_2 {

    @Volatile
    var state: Int = 0

    val flags: Int
        get() = state

    /** The network that served the ad. */
    val network: String
        get() = ad.sourceName

    val unitId: String
        get() = ad.unitId

    val costPerMille: Double
        get() = ad.costPerMille

    val revenuePrecision: Int
        get() = ad.revenuePrecision

    val format: AdFormat
        get() = loadRequest.format

    /** The app's placement name for the request, or "" without one. */
    val placement: String
        get() = loadRequest.getExtra("cas_placement")?.toString() ?: ""

    /** The manager the ad was loaded through. */
    val owner: com.velvovik.internal.main.MainAdAdapter
        get() = com.velvovik.internal.main.MainRegistry.getMainAdapter(loadRequest.casId)
            ?: com.velvovik.internal.main.MainRegistry.getAdapter(loadRequest.casId)

    fun hasFlag(flag: Int): Boolean = (state and flag) == flag

    fun hasStatus(flag: Int): Boolean = hasFlag(flag)

    @Synchronized
    fun setFlag(flag: Int) {
        state = state or flag
    }

    /** Sets [flag] for this impression's ad; true only the first time. */
    @Synchronized
    private fun track(ad: MediationAd, flag: Int): Boolean {
        if (ad !== this.ad || hasFlag(flag)) return false
        state = state or flag
        return true
    }

    /** The first impression of the ad also counts towards the session's impression depth. */
    fun trackImpression(ad: MediationAd, listener: Any): Boolean =
        track(ad, IMPRESSION).also { if (it) ServiceRegistry.impDepth++ }

    fun onImpression(ad: MediationAd, listener: Any): Boolean = trackImpression(ad, listener)

    fun trackShown(ad: MediationAd, listener: Any): Boolean = track(ad, SHOWN)

    fun onShown(ad: MediationAd, listener: Any): Boolean = trackShown(ad, listener)

    fun trackClick(ad: MediationAd, listener: Any): Boolean = track(ad, CLICKED)

    fun onClicked(ad: MediationAd, listener: Any): Boolean = trackClick(ad, listener)

    private companion object {
        const val IMPRESSION = 1
        const val SHOWN = 2
        const val CLICKED = 4
    }
}
