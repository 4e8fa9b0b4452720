// Part of the Dravivan ad SDK stand-in (see StandIn): the full-screen ads loaded per unit id, for
// the splash, interstitial and rewarded video APIs, which share it.
package com.dravivan.sdk.ad

import com.dravivan.sdk.StandIn
import com.dravivan.sdk.ad.utils.error.Error

internal class FullScreenAds(
    private val loaded: (AdListener, String) -> Unit,
    private val failed: (AdListener, String, Error) -> Unit,
    private val shown: (AdListener, String) -> Unit,
) {
    private val listeners = HashMap<String, AdListener>()
    private val ready = HashSet<String>()

    fun setAdListener(unitId: String, listener: AdListener) {
        listeners[unitId] = listener
    }

    fun loadAd(unitId: String) {
        StandIn.post {
            val listener = listeners[unitId] ?: return@post
            val error = StandIn.loadError()
            if (error == null) {
                ready.add(unitId)
                loaded(listener, unitId)
            } else {
                failed(listener, unitId, error)
            }
        }
    }

    fun isReady(unitId: String): Boolean = unitId in ready

    fun showAd(unitId: String) {
        ready.remove(unitId)
        StandIn.post { listeners[unitId]?.let { shown(it, unitId) } }
    }

    fun destroy(unitId: String) {
        ready.remove(unitId)
        listeners.remove(unitId)
    }
}
