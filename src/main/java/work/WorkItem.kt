package work

import ads.AdError
import com.velvovik.internal.content.screen.ScreenAd

/**
 * A screen ad's show, run from the scheduler's queue: [kind] 8 shows the ad [target] holds,
 * [autoShow] saying whether the show came from the auto-show mode.
 */
class WorkItem(private val kind: Int, private val target: Any, private val autoShow: Boolean) : Runnable {

    override fun run() {
        if (kind != 8) return
        val screenAd = target as ScreenAd
        screenAd.isActivityMode = autoShow
        val ad = screenAd.loadedAd
        when {
            ScreenAd.currentScreenAd != null -> screenAd.onShowFailed(AdError(12, null), null)
            ad == null || ad.isExpired -> screenAd.onShowFailed(AdError(1, null), null)
            else -> screenAd.presentAd(ad)
        }
    }
}
