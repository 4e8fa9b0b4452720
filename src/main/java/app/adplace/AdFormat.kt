package app.adplace

/**
 * The kinds of ad the app shows. [value] is the number sent as ad_type in ad events, [label] the
 * ad type given with ad revenue.
 */
enum class AdFormat(val value: String, val label: String) {
    SPLASH("1", "app_open"),
    INTER("2", "interstitial"),
    MERGE_INTER("3", "interstitial"),
    NATIVE_FULL("4", "native"),
    BANNER("5", "banner"),
    NATIVE("6", "native"),
}
