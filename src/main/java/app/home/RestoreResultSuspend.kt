package app.home

import app.network.UserSession

/**
 * Coroutine body that runs UserSession.checkUserInfoAndConfig once.
 */
class RestoreResultSuspend {
    suspend operator fun invoke() {
        UserSession.checkUserInfoAndConfig()
    }
}
