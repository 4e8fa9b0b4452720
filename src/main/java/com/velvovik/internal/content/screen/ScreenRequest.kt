/*
 * Carries the load request for a screen ad unit. It holds the ScreenAdListener that ScreenAd reads
 * for load results, sets loadWeight to 0 at construction, and passes each received ad to deliverAd
 * with a null second argument.
 */
package com.velvovik.internal.content.screen

import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.AdEventListener
import com.velvovik.mediation.core.AdLifecycle
import com.velvovik.mediation.core.AdReceiver
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.sdk.AdFormat
import app.ads3.ScreenAdListener

class ScreenRequest(format: AdFormat, casId: String)
    : AdLoadRequest(format, casId), AdReceiver, AdEventListener, AdLifecycle {

    @JvmField
    var screenListener: ScreenAdListener? = null

    init {
        loadWeight = 0
    }

    override fun onAdReceived(ad: LoadedAd) {
        deliverAd(ad, null)
    }
}
