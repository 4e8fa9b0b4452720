package app.network

class BackgroundRefreshJob {
    /**
     * Clears the session on each run and fetches nothing itself.
     */
    suspend fun run() {
        UserSession.instance.clearSession()
    }
}
