/*
 * Suspending wrapper that passes the locale to IpGeoClient.fetchFromIpSb and returns its nullable
 * BaseGeo unchanged.
 */
package app.locale

import java.util.Locale

suspend fun LocaleLookupC(locale: Locale): BaseGeo? = IpGeoClient.fetchFromIpSb(locale)
