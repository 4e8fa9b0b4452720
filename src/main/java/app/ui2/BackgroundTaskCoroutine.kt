/*
 * Runs UserSession's check of user info and config as one suspending call.
 */
package app.ui2

import app.network.UserSession

class BackgroundTaskCoroutine {

    suspend fun run() {
        UserSession.checkUserInfoAndConfig()
    }
}
