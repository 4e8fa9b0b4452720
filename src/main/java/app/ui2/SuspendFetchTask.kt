/*
 * Returns the result of IpGeoClient.lookup() without changing it.
 */
package app.ui2

import app.locale.IpGeoClient

class SuspendFetchTask {

    suspend fun run(): Any? {
        return IpGeoClient.lookup()
    }

}
