/*
 * Shows the server screen's banner ad. It calls showWithTimeout for the banner scene, waits for
 * the banner container's layout, then shows the scene in it. If the binding is gone, the attempt
 * is logged as blocked under "detached" and nothing is shown.
 */
package app.ui2

import com.inmobi.media.Xp
import com.pack.deeply.words.pages.activity.ServerActivity
import app.async.LinkTextHelper
import ads.AdDisplayManager
import app.adplace.AdScene

class ServerBannerLoader(
    private val activity: ServerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        AdDisplayManager.showWithTimeout(AdScene.BANNER_SERVER)
        val serverBinding = activity.binding
        if (serverBinding == null) {
            AdDisplayManager.logBlocked(AdScene.BANNER_SERVER, "detached")
            return
        }

        val bannerContainer = serverBinding.bannerContainer
        LinkTextHelper.awaitLayout(bannerContainer)
        AdDisplayManager.showScene(bannerContainer, AdScene.BANNER_SERVER, { Xp(28)() })
    }
}
