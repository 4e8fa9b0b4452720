package com.velvovik.internal.content

import android.util.Log
import com.velvovik.mediation.core.MediationAd
import common.Logs

/**
 * A unit's ad event handed to the main thread: [kind] 0 a click, 1 the ad was closed, 2 the ad
 * was detached and is destroyed.
 */
class UnitCallback(
    private val unit: BaseContentUnit,
    private val ad: MediationAd,
    private val kind: Int
) : Runnable {

    override fun run() {
        try {
            when (kind) {
                0 -> unit.onClickReported(ad)
                1 -> unit.onDismissReported(ad)
                2 -> unit.destroyAd(ad)
            }
        } catch (e: Throwable) {
            Logs.log(unit, "Ad callback " + Log.getStackTraceString(e), Log.ERROR)
        }
    }
}
