/*
 * Runs one presenter event on the RequestScheduler: type 0 passes the presenter's impression to
 * its impressionListener, and any other type logs a click trigger. A failure in either branch is
 * logged with its stack trace instead of being thrown.
 */
package com.velvovik.internal.content.nativead

import common.Logs
import android.util.Log
import app.ads.AdEventLogger
import app.ads3.NativeAd2

class NativeAdEventTask(
    val nativeAd: NativeAdPresenter,
    val eventType: Int
) : Runnable {
    override fun run() {
        val presenter: NativeAdPresenter = nativeAd
        if (eventType == 0) {
            try {
                presenter.impressionListener?.b(presenter.impression)
            } catch (e: Throwable) {
                Logs.log(presenter, "On Ad Impression ${Log.getStackTraceString(e)}", 6)
            }
        } else {
            try {
                val impression = presenter.impression
                // The callback target must be a NativeAd2; otherwise the cast throws and the click
                // is only logged as an error.
                val target = presenter.callback.target as NativeAd2
                val scene = target.scene
                if (scene != null) {
                    AdEventLogger.logTrigger(impression.unitId, scene, true)
                }
            } catch (e: Throwable) {
                Logs.log(presenter, "On Ad Clicked ${Log.getStackTraceString(e)}", 6)
            }
        }
    }
}
