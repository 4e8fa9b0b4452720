package com.velvovik.sdk

/**
 * The ad formats of the mediation SDK. [index] picks the adapter call and the config's adapter
 * slot, [flag] is the format's bit in settings' bit masks.
 */
enum class AdFormat(val label: String) {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    REWARDED("Rewarded"),
    APP_OPEN("AppOpen"),
    NATIVE("Native"),
    MEDIUM_RECTANGLE("MediumRectangle"),
    INLINE_BANNER("InlineBanner");

    val index: Int get() = ordinal

    val flag: Int get() = 1 shl ordinal

    /** How the config's unit id keys start for this format, e.g. "Banner_id". */
    fun idPrefix(): String = label

    /** Formats shown inside a view of the app rather than over it. */
    fun isAdView(): Boolean = this == BANNER || this == MEDIUM_RECTANGLE || this == INLINE_BANNER
}
