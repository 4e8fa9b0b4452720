package app.network

class BackgroundRefreshJob {
    /**
     * Registers this device's anonymous user unless a token is already stored.
     */
    suspend fun run() {
        UserSession.checkRegistrationWithFallback()
    }
}
