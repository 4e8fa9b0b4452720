/*
 * Classifies a menu probe result into a MenuParseResult that carries either a parsed ServerMenu or
 * a short failure label, along with the HTTP code and body size. The checks run in order: network
 * failure, then HTTP status, then body decoding, then the trail marker, then menu parsing. The
 * first check that fails decides the label. loadCachedMenu serves the in-memory menu, or rebuilds
 * it from a stored JSON string through the same parseMenu. That stored string must therefore have
 * the console shape that parseMenu reads.
 */
package app.network

import app.async.CodecUtils
import app.network2.ProbeFailure
import app.network2.ProbeResponse
import app.network2.ProbeResult
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.MenuCountry
import com.pack.deeply.words.pages.bean.MenuCountryRef
import com.pack.deeply.words.pages.bean.MenuFlow
import com.pack.deeply.words.pages.bean.MenuMicro
import com.pack.deeply.words.pages.bean.MenuSpecialFlow
import com.pack.deeply.words.pages.bean.ServerMenu
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray
import org.json.JSONObject

internal object ServerMenuCache {
    /**
     * Filled lazily by loadCachedMenu; once set, later calls to loadCachedMenu return it without
     * touching storage.
     */
    @Volatile var cachedMenu: ServerMenu? = null
    @Volatile var cacheVersion: Int = 0

    @Volatile var cachedAt: Long = 0L

    val mutex = Mutex()

    // 分类解析函数
    fun classifyProbeResponse(result: ProbeResult): MenuParseResult {
        // A ProbeFailure returns from the whole function inside this when, so only a ProbeResponse
        // reaches the status checks below.
        val response = when (result) {
            is ProbeFailure -> {
                // 网络失败原因归一为短标签
                val reason = when (result.error.reason) {
                    "timeout" -> "timeout"
                    "canceled" -> "cancelled"
                    "dns_fail" -> "dns_fail"
                    "tls_fail" -> "tls_fail"
                    else -> "tcp_fail"
                }
                // Network failures carry code 0 and size 0 because there is no response. The
                // reason "canceled" is respelled "cancelled", and any unlisted reason falls into
                // "tcp_fail".
                return MenuParseResult(null, reason, 0, 0, null)
            }
            is ProbeResponse -> result
        }
        val code = response.code
        val body = response.body
        // The size counts UTF-8 bytes of the body string, not characters.
        val rawBytes = body.toByteArray(Charsets.UTF_8).size
        // The size is rounded up to whole kilobytes, so 1 byte gives 1, 1024 bytes give 1, and
        // 1025 bytes give 2.
        val rawKb = (rawBytes + 1023) / 1024
        if (code >= 500) {
            return MenuParseResult(null, "http_5xx", code, rawKb, null)
        }
        if (code in 400..499) {
            return MenuParseResult(null, "http_4xx", code, rawKb, null)
        }
        // Anything else that is not 200 after the 5xx and 4xx checks, such as 204 or 302, is
        // reported as "http_err".
        if (code != 200) {
            return MenuParseResult(null, "http_err", code, rawKb, null)
        }
        // A decode failure becomes an empty string, which then fails the JSON parse and ends as
        // "parse_fail".
        val decrypted = runCatching {
            CodecUtils.decodeGzipJson(body)
        }.getOrNull().orEmpty()
        val root = runCatching { JSONObject(decrypted) }.getOrNull()
        // A missing trail reads as 0 and a failed parse reads as -1, and both fail the check.
        val trail = root?.optInt("trail") ?: -1
        // 只接受 trail 为 14873 的响应
        if (root == null || trail != 14873) {
            return MenuParseResult(null, "parse_fail", code, rawKb, null)
        }
        // A missing console becomes an empty object, so parseMenu returns empty lists and the
        // result is "empty_list".
        val console = root.optJSONObject("console") ?: JSONObject()
        val menu = runCatching { parseMenu(console) }.getOrNull()
        // The menu is rejected only when both sections are empty; one non-empty section is enough.
        if (menu == null || (menu.defaults.isEmpty() && menu.specials.isEmpty())) {
            return MenuParseResult(null, "empty_list", code, rawKb, null)
        }
        val dec = console.toString()
        // An empty reason string marks success, and the console's JSON text is returned alongside
        // the menu.
        return MenuParseResult(menu, "", code, rawKb, dec)
    }

    fun loadCachedMenu(): ServerMenu? {
        cachedMenu?.let { return it }
        // Any error while reading storage is treated like an absent value, and a blank string
        // returns null.
        val cached = runCatching { e_2.i().e("ufo_server_menu_v2", "") }.getOrDefault("")
        if (cached.isBlank()) return null
        // A stored string that fails to parse returns null and leaves cachedMenu unset, so the
        // next call reads storage again.
        val menu = runCatching { parseMenu(JSONObject(cached)) }.getOrNull() ?: return null
        cachedMenu = menu
        return menu
    }

    /**
     * Every lookup passes two alternative key names, so both spellings of the payload are read.
     * Entries that are not objects are skipped at each level.
     */
    fun parseMenu(console: JSONObject): ServerMenu {
        val defaults = mutableListOf<MenuFlow>()
        val defaultsArr = RemoteConfigUtils.optArrayAny(console, "orchard", "default") ?: JSONArray()
        for (i in 0 until defaultsArr.length()) {
            val flow = defaultsArr.optJSONObject(i) ?: continue
            val countries = mutableListOf<MenuCountry>()
            val micros = RemoteConfigUtils.optArrayAny(flow, "pigeons", "micro_list") ?: JSONArray()
            for (j in 0 until micros.length()) {
                val micro = micros.optJSONObject(j) ?: continue
                val code = RemoteConfigUtils.optStringAny(micro, "fellow", "country_code")
                // Countries without a code are dropped, and blank city names are filtered out
                // below.
                if (code.isBlank()) continue
                val cities = mutableListOf<String>()
                val cityArr = RemoteConfigUtils.optArrayAny(micro, "pencils", "cities") ?: JSONArray()
                for (k in 0 until cityArr.length()) {
                    val city = cityArr.optString(k)
                    if (city.isNotBlank()) cities.add(city)
                }
                countries.add(
                    MenuCountry(
                        countryCode = code,
                        countryName = RemoteConfigUtils.optStringAny(micro, "hits", "country_name"),
                        cities = cities,
                    ),
                )
            }
            // A flow is added even when none of its countries survived, so flows with empty
            // country lists can appear.
            defaults.add(MenuFlow(RemoteConfigUtils.optStringAny(flow, "canvas", "flow_type"), countries))
        }
        val specials = mutableListOf<MenuSpecialFlow>()
        val specialArr = RemoteConfigUtils.optArrayAny(console, "violin", "special") ?: JSONArray()
        for (i in 0 until specialArr.length()) {
            val flow = specialArr.optJSONObject(i) ?: continue
            val microList = mutableListOf<MenuMicro>()
            val micros = RemoteConfigUtils.optArrayAny(flow, "pigeons", "micro_list") ?: JSONArray()
            for (j in 0 until micros.length()) {
                val micro = micros.optJSONObject(j) ?: continue
                // ifBlank is inline, so this continue skips the current micro when its type is
                // blank.
                val type = RemoteConfigUtils.optStringAny(micro, "saddle", "micro_type").ifBlank { continue }
                val countryRefs = mutableListOf<MenuCountryRef>()
                val refArr = RemoteConfigUtils.optArrayAny(micro, "mittens", "countries") ?: JSONArray()
                for (k in 0 until refArr.length()) {
                    val ref = refArr.optJSONObject(k) ?: continue
                    // A country reference without a code is skipped in the same way, and its micro
                    // stays in the list.
                    val code = RemoteConfigUtils.optStringAny(ref, "fellow", "country_code").ifBlank { continue }
                    countryRefs.add(
                        MenuCountryRef(
                            countryCode = code,
                            countryName = RemoteConfigUtils.optStringAny(ref, "hits", "country_name"),
                        ),
                    )
                }
                microList.add(
                    MenuMicro(
                        microType = type,
                        weight = RemoteConfigUtils.optIntAny(micro, 0, "dealers", "weight"),
                        countries = countryRefs,
                    ),
                )
            }
            specials.add(
                MenuSpecialFlow(
                    flowType = RemoteConfigUtils.optStringAny(flow, "canvas", "flow_type"),
                    micros = microList,
                ),
            )
        }
        return ServerMenu(defaults = defaults, specials = specials)
    }
}
