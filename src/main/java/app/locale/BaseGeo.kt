package app.locale

/** Where a geo lookup service places this device's public address; null where it did not say. */
data class BaseGeo(
    val ip: String,
    val isIpv6: Boolean,
    val countryCode: String?,
    val country: String?,
    val region: String?,
    val city: String?,
    val asn: String?,
    val isp: String?,
    val lat: Double?,
    val lon: Double?,
) {
    /** The country's name in the device language, from its code; else the name the service gave. */
    val countryLocalized: String?
        get() = countryCode?.takeIf { it.length == 2 }?.let { java.util.Locale("", it).displayCountry } ?: country
}
