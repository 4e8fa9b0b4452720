package app.home

import app.async.AppPrefs
import kotlinx.coroutines.delay

/**
 * Waits 100 ms, then refreshes the banners with the current connection state.
 */
suspend fun DelayedRefreshCoroutine(frag: HomeFragment) {
        delay(100L)
        frag.refreshOperationBanners(frag.vpnViewModel.connectionState, AppPrefs.initialized)
    }
