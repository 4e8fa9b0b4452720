package app.network

// Resets the HTTP session, then clears the user session
suspend fun startupCoroutine() {
    // If this throws, clearSession is never reached.
    HttpClients.resetSession()
    UserSession.clearSession()
}
