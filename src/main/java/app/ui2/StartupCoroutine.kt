package app.ui2

import app.network.UserSession

internal class StartupCoroutine {

    /**
     * Suspends until UserSession.checkUserInfoAndConfig completes and returns nothing.
     */
    suspend fun run() {
        UserSession.checkUserInfoAndConfig()
    }
}
