package app.network

import android.content.Context
import app.locale.DomainRegistry
import app.network2.TimingMetrics
import app.resources.StringResourceIds
import app.work.AppContextHolder
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.NodeQuery
import com.pack.deeply.words.pages.bean.Server
import java.time.Period
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backend's base URLs (the API's, which the domain probe picks, and the payment one), the
 * stored fast-node records, readers for answers whose keys have two spellings, and the labels of
 * the store's billing periods and offers.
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

    /**
     * The fast nodes bundled with the app (the asset fast_nodes.json, in the image cache's form:
     * {"trail": 200, "console": …}); throws when there is none, as this build ships none.
     */
    fun loadFastNodes(): List<Server> {
        val json = AppContextHolder.getContext().assets.open("fast_nodes.json").use { it.readBytes().toString(Charsets.UTF_8) }
        return ServerListParser.parseServers(200, json)
    }

    /** A billing period ("P1W", "P3M" …) as the user reads it; other periods name the raw value. */
    @JvmStatic
    fun periodLabel(context: Context, period: String?): String = when (period) {
        "P1D" -> context.getString(StringResourceIds.day)
        "P3D" -> context.getString(StringResourceIds.days, "3")
        "P7D" -> context.getString(StringResourceIds.days, "7")
        "P1W" -> context.getString(StringResourceIds.week)
        "P2W" -> context.getString(StringResourceIds.weeks, "2")
        "P1M" -> context.getString(StringResourceIds.month)
        "P3M" -> context.getString(StringResourceIds.months, "3")
        "P6M" -> context.getString(StringResourceIds.months, "6")
        "P1Y" -> context.getString(StringResourceIds.year)
        "P2Y" -> context.getString(StringResourceIds.years, "2")
        else -> "Unknown period: $period"
    }

    /** A base plan's period unit for events: "year", "week" or "day" when its id names one, else "month". */
    fun periodUnit(basePlanId: String?): String = when {
        basePlanId == null -> "month"
        basePlanId.contains("year") -> "year"
        basePlanId.contains("week") -> "week"
        basePlanId.contains("day") -> "day"
        else -> "month"
    }

    /** An offer's price type for events: none is "normal", an id containing "off" "discount", any other "trial". */
    fun priceType(offerId: String?): String = when {
        offerId.isNullOrEmpty() -> "normal"
        offerId.contains("off") -> "discount"
        else -> "trial"
    }

    /** The days of a billing period ("P7D" 7, "P1W" 7, "P1M" 30, "P1Y" 365); 0 when it does not parse. */
    fun billingPeriodDays(period: String): Int = runCatching {
        Period.parse(period).let { it.years * 365 + it.months * 30 + it.days }
    }.getOrDefault(0)
}
