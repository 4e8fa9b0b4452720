/*
 * Builds a label from the IP lookup's trimmed ISP and ASN, and returns an empty string when the
 * ISP is blank.
 */
package app.network

import app.locale.IpGeoClient

object DeviceNameLoader {
    suspend fun load(): String {
        val ipInfo = IpGeoClient.lookup()
        val isp    = ipInfo?.isp ?: ""
        val asn    = ipInfo?.asn ?: ""
        val ispClean = isp.trim()
        val asnClean = asn.trim()

        return when {
            ispClean.isBlank() -> ""
            // An ASN that is blank or equal to the ISP, ignoring case, is dropped; otherwise the
            // two are joined by one space.
            asnClean.isBlank() || asnClean.equals(ispClean, ignoreCase = true) -> ispClean
            else -> "$ispClean $asnClean"
        }
    }

}
