/*
 * Every five minutes until the scope is cancelled, preloads the connect interstitial while the
 * home screen isn't hidden and the service isn't started.
 */
package app.home

import ads.AdDisplayManager
import app.adplace.AdPlace
import app.probe.ServiceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.periodicCheck(home: HomeFragment) {
        while (isActive) {
            delay(300000L)
            if (!home.isHiddenFlag && !ServiceStatus.isStarted()) {
                AdDisplayManager.preload(AdPlace.INTER_CONNECT)
            }
        }
    }
