/*
 * Fills an analytics Bundle with one probe's outcome: node endpoint and bucket, success flag, the
 * fixed pull URL and size, a failure category, five timing phases, the network label, and four geo
 * attributes each paired with its source. The class acts as a function of Bundle, so the caller
 * passes in the Bundle to populate.
 */
package app.probe

import android.os.Bundle
import app.vpn.engine.PingTiming

/**
 * 探针事件参数填充：
 * is_success / url / fail_type + 五段时序 / network / geo。
 */
internal class NetEventBundler(
    val probe: PingResult,
    val timings: PingTiming?,
    val network: String,
    val geoCountry: AttrValue,
    val geoRegion: AttrValue,
    val geoCity: AttrValue,
    val geoOperator: AttrValue,
) : (Bundle) -> Unit {
    /**
     * Keyword checks run in order and the first hit wins. So 'tls handshake timeout' becomes
     * tls_timeout, 'body read timeout' becomes body_timeout, and a plain 'read timeout' falls
     * through to tcp_timeout; anything unmatched is http_err.
     */
    private fun classifyFail(errorLower: String): String = when {
        errorLower.contains("cancel") -> "cancelled"
        errorLower.contains("reset") -> "tcp_reset"
        errorLower.contains("tls") && errorLower.contains("timeout") -> "tls_timeout"
        errorLower.contains("tls") || errorLower.contains("ssl") || errorLower.contains("handshake") || errorLower.contains("保护") -> "tls_fail"
        (errorLower.contains("body") && errorLower.contains("timeout")) -> "body_timeout"
        errorLower.contains("body") || errorLower.contains("short") || errorLower.contains("length") || errorLower.contains("字节") -> "body_short"
        errorLower.contains("timeout") || errorLower.contains("超时") -> "tcp_timeout"
        else -> "http_err"
    }

    override fun invoke(it: Bundle) {
        val node = probe.node
        it.putString("endip", node.server.host)
        it.putString("bucket_id", node.server.bucketId)
        // Only bucketType 1 maps to vip; every other value reports normal.
        it.putString("bucket_type", if (node.server.bucketType == 1) "vip" else "normal")
        it.putBoolean("is_success", probe.isSuccess())
        it.putString("url", "http://${node.server.ipv4}/api/pull/random?size=17")
        it.putInt("req_size_kb", 17)
        val err = probe.error?.lowercase().orEmpty()
        // A null or blank error yields an empty fail_type rather than a category.
        it.putString("fail_type", if (err.isBlank()) "" else classifyFail(err))
        // When timings are null, all five phases report -1.
        it.putInt("tcp_ms", timings?.tcp ?: -1)
        it.putInt("tls_ms", timings?.tls ?: -1)
        it.putInt("ttfb_ms", timings?.ttfb ?: -1)
        it.putInt("body_ms", timings?.body ?: -1)
        it.putInt("total_ms", timings?.total ?: -1)
        it.putString("network", network)
        it.putString("network_src", "device")
        it.putString("country", geoCountry.value)
        it.putString("country_src", geoCountry.source)
        it.putString("region", geoRegion.value)
        it.putString("region_src", geoRegion.source)
        it.putString("city", geoCity.value)
        it.putString("city_src", geoCity.source)
        it.putString("operator", geoOperator.value)
        it.putString("operator_src", geoOperator.source)
    }
}
