/*
 * Suspending wrapper that passes the locale to IpGeoClient.fetchFromIpApi and returns its nullable
 * BaseGeo unchanged.
 */
package app.locale

import java.util.Locale

suspend fun LocaleLookupA(locale: Locale): BaseGeo? = IpGeoClient.fetchFromIpApi(locale)
