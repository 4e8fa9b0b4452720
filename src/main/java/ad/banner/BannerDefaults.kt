package ad.banner

/**
 * Banner settings for the whole app: the refresh interval of banners that set none of their own,
 * and the unit a banner without its own unit id loads.
 */
object BannerDefaults {

    class Config {
        /** Seconds between refreshes of a shown banner; below 1 turns refreshing off. */
        @Volatile
        var defaultRefreshRate: Int = 30
    }

    @JvmField
    val config = Config()

    /** The global settings' entry of the default banner unit id (a String), once they name one. */
    @JvmField
    @Volatile
    var defaultRequest: Map.Entry<String, Any>? = null
}
