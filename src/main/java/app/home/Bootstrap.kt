/*
 * Suspending helper that returns the result of IpGeoClient.lookup, nothing more.
 */
package app.home

import app.locale.IpGeoClient

    private suspend fun bootstrap() = IpGeoClient.lookup()
