package app.adplace

/** The ad SDK the app runs its ads on; [value] names it in ad events. */
enum class AdPlatform(val value: String) {
    CAS("cas"),
    ADMOB("admob"),
}
