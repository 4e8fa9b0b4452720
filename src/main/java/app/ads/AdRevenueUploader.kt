/*
 * Uploads one revenue record in USD, tagged with the value from RemoteIdCache.getOrFetch, which
 * may suspend for a fetch, and dispatches it to NetworkProbe.crashSink.
 */
package app.ads

import app.billing.NetworkProbe
import app.adplace.AdFormat
import app.adplace.AdScene

internal class AdRevenueUploader(
    private val precision: String,
    private val format: AdFormat,
    private val scene: AdScene,
    private val adUnitId: String,
    private val network: String,
    private val loadIp: String,
    private val revenue: Double,
) {

    suspend fun run() {
        val ip = RemoteIdCache.getOrFetch()
        val probe = NetworkProbe()
        probe.register("icc", ApiConfig(precision, format, scene, adUnitId, network, loadIp, ip, "USD", revenue))
        probe.dispatch(NetworkProbe.crashSink)
    }
}
