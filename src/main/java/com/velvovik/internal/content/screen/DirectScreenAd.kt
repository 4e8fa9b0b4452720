/*
 * Builds a screen ad that can fall back to one direct mediation source when the config has no
 * adapter for its format. createDirectMediation checks the adapter slot at the format's index. If
 * that slot is empty and configUrl contains a '/', it uses that string as the unit id on the
 * shared ScreenRequest and returns a DIRECT instance at level 12. If the DIRECT adapter reports
 * MISSING, it logs an error and returns null.
 */
package com.velvovik.internal.content.screen

import ads.AdError
import android.util.Log
import com.velvovik.internal.main.MainController
import com.velvovik.internal.mediation.AdapterInfo
import com.velvovik.internal.mediation.AdapterStatus
import com.velvovik.internal.mediation.MediationInstance
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import common.Logs

class DirectScreenAd(format: AdFormat, casId: String) : ScreenAd(format, casId) {

    override fun onAdReady(ad: MediationAd) {
        super.onAdReady(ad)
    }

    override fun onAdLoadFailed(error: AdError) {
        super.onAdLoadFailed(error)
    }

    override fun createDirectMediation(config: MainController): MediationInstance? {
        val request = requestBuilder as ScreenRequest
        val format = request.format
        if (config.adapters[format.index] == null) {
            val adUnitId = config.configUrl
            if (adUnitId != null && adUnitId.contains('/')) {
                val adapter = AdapterInfo.DIRECT
                if (adapter.getStatus(true) !== AdapterStatus.MISSING) {
                    val instance = MediationInstance(adapter, "Direct", level = 12)
                    // The unit id is written onto the same ScreenRequest this unit loads with, so
                    // the returned instance sees it.
                    request.unitId = adUnitId
                    return instance
                }
                Logs.log(
                    this,
                    "Ads configuration requires integration of ${adapter.sourceName} adapter version ${adapter.sourceVersion}. " +
                        "Please contact your account manager for support.",
                    Log.ERROR
                )
            }
        }
        return null
    }
}
