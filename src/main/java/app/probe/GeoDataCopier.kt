/*
 * Passes up to four geo data asset names to copyAssetToFiles: the geoip/geosite pair when
 * needGeoIp is set, and the ru_ pair when needRu is set.
 */
package app.probe

import com.pack.deeply.words.xray.XrayVpnService

class GeoDataCopier(
    val service: XrayVpnService,
    val needGeoIp: Boolean,
    val needRu: Boolean
) {

    fun run() {
        if (needGeoIp) {
            NetworkUtils.copyAssetToFiles(service, "geoip.dat")
            NetworkUtils.copyAssetToFiles(service, "geosite.dat")
        }
        if (needRu) {
            NetworkUtils.copyAssetToFiles(service, "ru_geoip.dat")
            NetworkUtils.copyAssetToFiles(service, "ru_geosite.dat")
        }
    }
}
