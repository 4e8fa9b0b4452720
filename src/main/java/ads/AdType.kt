package ads

/** The kinds of full-screen ads whose listeners a screen ad tells of its events. */
enum class AdType {
    Interstitial,
    Rewarded
}
