/*
 * Suspending wrapper that passes the locale to IpGeoClient.fetchFromIpInfo and returns its
 * nullable BaseGeo unchanged.
 */
package app.locale

import java.util.Locale

suspend fun LocaleLookupB(locale: Locale): BaseGeo? = IpGeoClient.fetchFromIpInfo(locale)
