package app.consent

/**
 * The check made before the consent prompt: whether a full-screen ad is on screen, in which case
 * the prompt waits. [showingAd] is the ad callbacks' to set.
 */
object PreflightConsentGate {
    @Volatile
    var showingAd: Boolean = false

    fun isShowingAd(): Boolean = showingAd
}
