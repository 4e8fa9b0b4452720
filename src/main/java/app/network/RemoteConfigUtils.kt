package app.network

import app.locale.DomainRegistry
import app.network2.TimingMetrics
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.NodeQuery
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backend's base URLs (the API's, which the domain probe picks, and the payment one), the
 * stored fast-node records, and readers for answers whose keys have two spellings.
 */
object RemoteConfigUtils {
    /** Guards the stored list of short fast-node sessions while it is read, changed and written. */
    @JvmField
    val lock = Any()

    /** Until the domain probe picks one, the first bundled API domain. */
    @Volatile
    private var baseUrl: String? = null

    fun loadBaseUrl(): String = baseUrl ?: DomainRegistry.normalizeUrl(DomainRegistry.primaryBases.first().url)

    fun setCurrentDomain(url: String) {
        baseUrl = DomainRegistry.normalizeUrl(url)
    }

    /** The payment requests' base: the first payment domain (PayRetryRunner tries the others). */
    fun pickBaseUrl(): String = DomainRegistry.normalizeUrl(DomainRegistry.secondaryBases.first().url)

    /** When fast-node sessions ended early (ms); NodeFallbackTask stops reusing nodes after two. */
    fun loadFastShortFinishes(): MutableList<Long> {
        val array = runCatching { JSONArray(e_2.i().getString("ufo_fast_short_finishes", "[]")) }
            .getOrDefault(JSONArray())
        return (0 until array.length()).map { array.optLong(it) }.toMutableList()
    }

    fun saveFastShortFinishes(list: List<Long>) {
        e_2.i().putString("ufo_fast_short_finishes", JSONArray(list).toString())
    }

    /** The VIP group last connected to, which the launch screen reselects; null forgets it. */
    fun saveVipGroupQuery(query: NodeQuery?) {
        val json = query?.let {
            JSONObject().put("f", it.flowType).put("c", it.countryCode).put("ct", it.city).put("m", it.microType).toString()
        }
        e_2.i().putString("ufo_last_vip_group_query", json.orEmpty())
    }

    /** The array under the first of [keys] that holds one. */
    fun optArrayAny(obj: JSONObject, vararg keys: String): JSONArray? =
        keys.firstNotNullOfOrNull { obj.optJSONArray(it) }

    /** The string under the first of [keys] that is present, else "". */
    fun optStringAny(obj: JSONObject, vararg keys: String): String =
        keys.firstOrNull { obj.has(it) && !obj.isNull(it) }?.let { obj.optString(it) } ?: ""

    /** The number under the first of [keys] that is present, else [default]. */
    fun optIntAny(obj: JSONObject, default: Int, vararg keys: String): Int =
        keys.firstOrNull { obj.has(it) && !obj.isNull(it) }?.let { obj.optInt(it, default) } ?: default

    /** A request's marks as step durations, with the whole call's [totalMs]. */
    fun toRecord(timing: RequestTiming, totalMs: Long): TimingMetrics = TimingMetrics(
        dnsMs = Timings.elapsedMillis(timing.dnsStart, timing.dnsEnd),
        tcpMs = timing.tcpMs(),
        tlsMs = Timings.elapsedMillis(timing.tlsStart, timing.tlsEnd),
        ttfbMs = timing.firstByteMs(),
        bodyMs = Timings.elapsedMillis(timing.transferStart, timing.transferEnd),
        totalMs = totalMs,
    )
}
