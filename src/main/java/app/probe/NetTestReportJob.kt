/*
 * Reports one ping result for a tag in three stages. First it skips the report when the same tag,
 * network type and success flag was already sent within 6 hours, checked against a persisted
 * timestamp map under NetTestReporter.lock. Then it registers a net_test_finish event with
 * NetworkProbe and flushes it. Finally it sends a JSON payload through NetTestReporter, handing it
 * to record with the current time when send returns false.
 */
package app.probe

import app.connectivity.AppUtils
import app.work.AppContextHolder
import com.bumptech.glide.e_2
import app.billing.NetworkProbe
import org.json.JSONObject

class NetTestReportJob(private val tag: String, private val result: PingResult) {
    suspend fun report() {
        // A failed lookup gives an empty string, which still forms part of the key; the payload
        // shows it as unknown.
        val netType = runCatching { AppUtils.getNetworkType(AppContextHolder.getApplication()) }.getOrDefault("")
        val sts = if (result.isSuccess()) 1 else 0
        var skip = false
        // The same tag/network/result combination is reported at most once every 6 hours
        synchronized(NetTestReporter.lock) {
            val now = System.currentTimeMillis()
            val sent = NetTestReporter.sentMap()
            // For example, "home|wifi|1" and "home|wifi|0" count as separate keys.
            val bk = "$tag|$netType|$sts"
            val prev = sent[bk]
            when {
                prev != null && now - prev < 21_600_000L -> skip = true
                else -> {
                    sent[bk] = now
                    // 21,600,000 ms is 6 hours; older keys are pruned on each accepted report.
                    sent.entries.removeAll { now - it.value >= 21_600_000L }
                    // Caps the map at 500 keys by dropping the oldest timestamps, so 503 entries
                    // lose the 3 oldest.
                    if (sent.size > 500) {
                        sent.entries.sortedBy { it.value }
                            .take(sent.size - 500)
                            .forEach { sent.remove(it.key) }
                    }
                    NetTestReporter.saveSentMap(sent)
                }
            }
        }
        if (skip) return
        // Errors in the probe event are swallowed, so the JSON report below still runs.
        runCatching {
            val sim = GeoInfo.fromLocale()
            val loc = GeoInfo.resolve()
            val net = GeoInfo.fromDevice()
            val ip = GeoInfo.fromSim()
            val net2 = AppUtils.getNetworkType(AppContextHolder.getApplication())
            val nt = result.timing
            val bundler = NetEventBundler(result, nt, net2, sim, loc, net, ip)
            val probe = NetworkProbe()
            probe.register("net_test_finish", bundler)
            probe.flushLogs()
        }
        var city = result.node.server.city
        val formula = GeoInfo.fromSim().value.ifBlank { "unknown" }
        val side = GeoInfo.resolve().value.ifBlank { "unknown" }
        if (city.isBlank()) {
            // A thrown error leaves the city blank, which is sent as unknown.
            city = runCatching { e_2.i().e("user_city_location", "") }.getOrDefault("")
        }
        val payload = JSONObject().put("voice", tag)
            .put("side", side)
            .put("transfers", city.ifBlank { "unknown" })
            .put("formula", formula)
            .put("seed", netType.ifBlank { "unknown" })
            .put("sts", sts)
            .toString()
        if (!NetTestReporter.send(payload)) NetTestReporter.record(System.currentTimeMillis(), payload)
    }
}
