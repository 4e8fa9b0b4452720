/*
 * Refreshes user info and config, and returns true whenever that call returns.
 */
package app.network

internal suspend fun proxyCheck(): Boolean {
    UserSession.checkUserInfoAndConfig()
    return true
}
