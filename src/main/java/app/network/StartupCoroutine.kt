package app.network

// Resets the HTTP session, then registers a new anonymous user
suspend fun startupCoroutine() {
    // If this throws, registering is never reached.
    HttpClients.resetSession()
    UserSession.checkRegistrationWithFallback()
}
