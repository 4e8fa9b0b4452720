package app.network

/**
 * Registers this device's anonymous user unless a token is already stored.
 */
internal suspend fun prewarm() {
    UserSession.checkRegistrationWithFallback()
}
