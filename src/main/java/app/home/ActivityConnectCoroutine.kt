/*
 * Shows the connect-scene ad in the host fragment's activity, passing a lambda that runs
 * HomeActionCallback(host, 5).
 */
package app.home

import ads.AdDisplayManager
import app.adplace.AdScene

internal class ActivityConnectCoroutine(
    private val host: HomeFragment,
) {
    suspend operator fun invoke() = AdDisplayManager.showInActivity(AdScene.CONNECT, host.requireActivity()) { HomeActionCallback(host, 5)() }
}
