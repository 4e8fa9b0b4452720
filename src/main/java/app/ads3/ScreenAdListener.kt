/*
 * Handles a full-screen ad's show outcomes for its ScreenAd owner, reading the scene and callbacks
 * that showAd stored. A failure is reported against the scene when one is set and is then passed
 * to onClose. A successful show records timing, reports the show and impression, then calls
 * onShown. owner, screenAd and continuation must be assigned before the ad can call back.
 */
package app.ads3

import ads.AdError
import app.ads.AdEventLogger
import app.stats.AdLogger
import com.bumptech.glide.e_2
import com.velvovik.sdk.a_2
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.screen.c_2
import kotlinx.coroutines.CancellableContinuation

/**
 * 开屏 / 插屏回调：展示失败、展示成功。
 */
class ScreenAdListener {
    lateinit var owner: ScreenAd
    lateinit var screenAd: c_2
    lateinit var continuation: CancellableContinuation<Any?>

    fun onAdFailedToShow(format: AdFormat, error: AdError) {
        val scene = owner.scene
        if (scene != null) {
            AdEventLogger.logFailedDefault(scene, owner.place.format, error.message)
        }
        owner.onClose?.invoke(error.message)
    }

    /**
     * 记录场景的最近展示时间并上报展示 / 曝光，然后通知展示回调。
     */
    fun onAdShown(ad: a_2) {
        val scene = owner.scene
        if (scene != null) {
            // Scene ordinals 1 and 2 each store the current time under their own key; other scenes
            // store nothing.
            when (scene.ordinal) {
                1 -> e_2.i().g("hot_show_last_time", System.currentTimeMillis())
                2 -> e_2.i().g("connect_show_last_time", System.currentTimeMillis())
            }
            AdLogger.onAdShown()
            val format = owner.place.format
            val info = ad as com.velvovik.internal.content.ContentRequest
            AdEventLogger.logShowAttempt(scene, format, info.network)
            AdEventLogger.logImpress(info.network, "cas", info.unitId, format, scene)
        }
        owner.onShown?.invoke()
    }
}
