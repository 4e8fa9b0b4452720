/*
 * Shows the connect-scene ad in the given activity, passing a lambda that runs
 * HomeActionCallback(host, 4).
 */
package app.home

import ads.AdDisplayManager
import app.adplace.AdScene
import com.pack.deeply.words.pages.activity.MainActivity

internal class ConnectCoroutine(
    private val activity: MainActivity,
    private val host: HomeFragment,
) {
    suspend operator fun invoke() = AdDisplayManager.showInActivity(AdScene.CONNECT, activity) { HomeActionCallback(host, 4)() }
}
