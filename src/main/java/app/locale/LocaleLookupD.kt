package app.locale

import java.util.Locale

/**
 * Matches (Locale) -> BaseGeo?, so ::LocaleLookupD works as a function reference.
 */
suspend fun LocaleLookupD(locale: Locale): BaseGeo? = IpGeoClient.fetchFromIpApiCo(locale)
