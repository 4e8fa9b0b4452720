/*
 * Loads and shows the home banner ad, but only while the banner section is current and the
 * fragment is not hidden. A flag blocks overlapping loads. After the suspending load, both
 * conditions are checked again before the ad goes into the media frame.
 */
package app.home

import ads.AdDisplayManager
import app.ads.AdEventLogger
import app.adplace.AdScene

internal suspend fun HomeFragment.bannerRefreshJob() {
    if (currentSection != HomeSection.BANNER) {
        return
    }
    // When the fragment is hidden, a failure is logged for the banner's format instead of loading.
    if (this.isHiddenFlag) {
        val scene = AdScene.BANNER_HOME
        AdEventLogger.logFailedDefault(scene, scene.place.format, "in background")
        return
    }
    // A load is already in flight.
    if (this.isResumeBlocked) {
        return
    }
    this.isResumeBlocked = true
    try {
        val scene2 = AdScene.BANNER_HOME
        AdDisplayManager.showWithTimeout(scene2)
    } finally {
        // Cleared in finally, so a thrown error or a cancellation cannot leave later loads blocked
        // for good.
        this.isResumeBlocked = false
    }
    // The fragment may have been hidden or switched section while the load was suspended.
    if (this.isHiddenFlag || currentSection != HomeSection.BANNER) {
        val scene3 = AdScene.BANNER_HOME
        AdDisplayManager.logBlocked(scene3, "abandoned")
        return
    }
    val binding = binding
    if (binding != null) {
        val bannerContainer = binding.mediaFrame
        val scene4 = AdScene.BANNER_HOME
        val page: () -> Unit = { HomeActionCallback(this, 6)() }
        AdDisplayManager.showScene(bannerContainer, scene4, page)
    }
}
