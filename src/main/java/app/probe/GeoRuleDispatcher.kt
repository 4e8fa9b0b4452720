/*
 * Chooses the geo asset pairs to copy from the tag's prefix and copies them on the IO dispatcher.
 * For example, "geoip:cn" sets only needGeoIp, and a tag matching neither prefix copies nothing.
 */
package app.probe

import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeoRuleDispatcher(val service: XrayVpnService, val targetTag: String) {

    suspend fun dispatch() {
        val needGeoIp = targetTag.startsWith("geosite:") || targetTag.startsWith("geoip:")
        val needRu = targetTag.startsWith("ru_geosite.dat") || targetTag.startsWith("ru_geoip.dat")
        withContext(Dispatchers.IO) {
            GeoDataCopier(service, needGeoIp, needRu).run()
        }
    }
}
