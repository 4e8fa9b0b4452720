/*
 * Returns the country code from an IP-based geo lookup, or null when the lookup yields nothing.
 */
package app.telsalia

import app.locale.IpGeoClient

internal class SiteFetchCoroutine {

    suspend fun countryCode(): String? {
        return IpGeoClient.lookup()?.countryCode
    }
}
