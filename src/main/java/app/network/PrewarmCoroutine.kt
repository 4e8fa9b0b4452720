package app.network

/**
 * Clears the stored account session; nothing is fetched or warmed here.
 */
internal suspend fun prewarm() {
    AccountRepository.instance.clearSession()
}
