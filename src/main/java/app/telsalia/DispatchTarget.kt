package app.telsalia

/** Where a detected country code came from; stored by name in the country cache. */
enum class DispatchTarget {
    NONE,
    CACHE,
    APP_LOCALE,
    CONTEXT_LOCALE,
    DEFAULT_LOCALE,
    NETWORK,
    SIM,
    TIMEZONE,
}
