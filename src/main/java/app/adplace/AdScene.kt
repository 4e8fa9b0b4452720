package app.adplace

/**
 * Where in the app an ad is shown. AdDisplayManager reads the switches and show intervals by
 * ordinal (0 cold start, 1 hot start, 2 connect, 3 and 4 banners, 5 never switched off), so the
 * order is fixed. [value] is the position sent in ad events, [timeout] how long a launch waits for
 * the scene's ad to load.
 */
enum class AdScene(val place: AdPlace, val value: String, val timeout: Long) {
    COLD(AdPlace.OPEN, "cold_start", 10_000L),
    HOT(AdPlace.OPEN, "hot_start", 8_000L),
    CONNECT(AdPlace.INTER_CONNECT, "connect", 20_000L),
    BANNER_HOME(AdPlace.BANNER_HOME, "banner_home", 30_000L),
    BANNER_SERVER(AdPlace.BANNER_SERVER, "banner_server", 30_000L),
    CONNECT_SUCCESS(AdPlace.BANNER_STARTED, "connect_success", 30_000L);

    /** The scene's place and its backups. */
    val adPool: AdPool
        get() = AdPool(this)
}
