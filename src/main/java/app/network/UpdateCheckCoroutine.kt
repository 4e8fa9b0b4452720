/*
 * Runs the registration check with fallback alone, without resetting the HTTP session.
 */
package app.network

suspend fun updateCheckCoroutine() {
    UserSession.checkRegistrationWithFallback()
}
