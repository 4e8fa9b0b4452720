package app.home

import ads.AdDisplayManager
import app.adplace.AdScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Infinite loop job: every 30 s reloads the home banner while the fragment is not hidden
 * and the banner section is shown.
 */
internal class BannerRefreshLoop(private val owner: HomeFragment) {
    suspend fun CoroutineScope.run() {
        while (isActive) {
            // The first reload comes 30 s after start, not at once; skipped ticks are not made up.
            delay(30000L)
            if (!owner.isHiddenFlag
                && owner.currentSection == HomeSection.BANNER) {
                // The ad check runs only while visible on the banner section.
                if (AdDisplayManager.canShow(AdScene.BANNER_HOME)) {
                    owner.loadBannerAd(force = false)
                }
            }
        }
    }
}
