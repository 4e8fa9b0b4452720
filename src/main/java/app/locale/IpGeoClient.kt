/*
 * Looks up the device's public IP geolocation by querying a fixed list of HTTP geo-IP providers in
 * order and mapping the first usable JSON reply to a BaseGeo. lookup runs on the IO dispatcher and
 * walks the provider list with a timeout for each provider. Each provider function goes through
 * fetchJsonObject and fetchJson, which turn an OkHttp async call into a cancellable coroutine, and
 * then through parseGeoInfo. lastFetchTime is shared state that limits lookups to one success per
 * minute. resetClients swaps in fresh OkHttp clients and tears down the old ones' calls and
 * connections.
 */
package app.locale

import app.config.AppEnvironment
import app.telsalia.LocaleHolder
import java.io.IOException
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object IpGeoClient {

    /**
     * Uses the same 5-second timeouts as createClient but OkHttp's default DNS. It is Volatile so
     * other threads see a replacement made by resetClients.
     */
    @Volatile
    private var client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .callTimeout(5, TimeUnit.SECONDS)
        .build()

    /**
     * fetchJson sends every request through this client. resetClients replaces it, hence Volatile.
     */
    @Volatile
    private var fallbackClient: OkHttpClient = createClient()

    /**
     * Holds the wall-clock millis of the last successful lookup. It starts at 0, so the first
     * lookup is never throttled.
     */
    var lastFetchTime = 0L

    /**
     * lookup tries these in this order and stops at the first provider that yields a non-null
     * BaseGeo.
     */
    private val PROVIDERS = listOf(
        GeoSource("ip-api.com/json") { locale -> fetchFromIpApi(locale) },
        GeoSource("ipinfo.io/json") { locale -> fetchFromIpInfo(locale) },
        GeoSource("api.ip.sb/geoip") { locale -> fetchFromIpSb(locale) },
        GeoSource("ipapi.co/json") { locale -> fetchFromIpApiCo(locale) }
    )

    /**
     * Builds a client whose DNS is Ipv4PreferringDns.preferIpv4, with connect, read, write and
     * whole-call timeouts all set to 5 seconds.
     */
    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .dns(Ipv4PreferringDns.preferIpv4)
        return builder
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .callTimeout(5, TimeUnit.SECONDS)
            .build()
    }

    suspend fun lookup(
        preferredLocale: Locale = LocaleHolder.defaultLocale,
        forceMobileData: Boolean = false
    ): BaseGeo? = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()

        // Within 60 s of the last success the call returns null without making any request, unless
        // forceMobileData is set. For example, lastFetchTime 100_000 and now 130_000 give 30_000 <
        // 60_000, so the result is null.
        if (!forceMobileData && now - lastFetchTime < 60_000L) {
            return@withContext null
        }

        for (source in PROVIDERS) {
            try {
                // Each provider gets 3.5 s. When that expires, withTimeoutOrNull cancels the
                // provider, which cancels the HTTP call through invokeOnCancellation in fetchJson,
                // and yields null so the loop moves on.
                val geo = withTimeoutOrNull(3_500) {
                    source.parser(preferredLocale)
                }
                if (geo != null) {
                    // Only a success updates the timestamp, so a round where every provider failed
                    // can be retried at once.
                    lastFetchTime = System.currentTimeMillis()
                    return@withContext geo
                }
            } catch (e: Exception) {
                // try the next provider
            } finally {
                // The catch above also swallows CancellationException, which is an Exception. This
                // line rethrows it when the caller was cancelled, so cancellation stops the loop
                // instead of moving on to the next provider.
                currentCoroutineContext().ensureActive()
            }
        }

        // Reached when every provider failed, timed out or returned null.
        null
    }

    internal suspend fun fetchFromIpSb(locale: Locale): BaseGeo? {
        val json = fetchJsonObject("https://api.ip.sb/geoip", locale) ?: return null
        return parseGeoInfo(json)
    }

    internal suspend fun fetchFromIpApiCo(locale: Locale): BaseGeo? {
        // The language tag goes into the query, so Locale.US gives lang=en-US.
        val url = "https://ipapi.co/json/?lang=${locale.toLanguageTag()}"
        val json = fetchJsonObject(url, locale) ?: return null
        return parseGeoInfo(json)
    }

    // This source is never queried and always yields no result
    internal suspend fun fetchFromIpApi(locale: Locale): BaseGeo? {
        locale.toLanguageTag()
        return null
    }

    internal suspend fun fetchFromIpInfo(locale: Locale): BaseGeo? {
        val json = fetchJsonObject("https://ipinfo.io/json", locale) ?: return null
        return parseGeoInfo(json)
    }

    private suspend fun fetchJsonObject(
        url: String,
        locale: Locale
    ): JSONObject? {
        // Any failure becomes null, whether it is a transport error, an HTTP error, a blank body
        // or invalid JSON, so callers only have to test for null.
        return try {
            val body = fetchJson(url, locale.toLanguageTag())
            JSONObject(body)
        } catch (e: Throwable) {
            null
        }
    }

    private suspend fun fetchJson(
        url: String,
        acceptLanguage: String?
    ): String = suspendCancellableCoroutine { cont ->

        val request_ = Request.Builder()
            .url(AppEnvironment.hostUrl(url))
            .header("User-Agent", "IpGeoClient/2.0")
            .header("Cache-Control", "no-cache, no-store")
            .header("Pragma", "no-cache")
            .header("Connection", "close")
            .apply {
                if (!acceptLanguage.isNullOrBlank()) {
                    header("Accept-Language", acceptLanguage)
                }
            }
            .get()
            .build()

        // The call takes fallbackClient as it is read at this moment. If resetClients runs after
        // the call is enqueued, the old dispatcher's cancelAll cancels it.
        val call = fallbackClient.newCall(request_)

        // Cancelling the coroutine, including through lookup's timeout, also cancels the network
        // call.
        cont.invokeOnCancellation {
            call.cancel()
        }

        call.enqueue(object : okhttp3.Callback {

            override fun onFailure(
                call: okhttp3.Call,
                e: java.io.IOException
            ) {
                // The isCancelled guard skips resuming a continuation that cancellation has
                // already finished.
                if (!cont.isCancelled) {
                    cont.resumeWithException(e)
                }
            }

            override fun onResponse(
                call: okhttp3.Call,
                response: okhttp3.Response
            ) {
                try {
                    // A non-2xx status and a blank body are both turned into IOException, so they
                    // fail the same way as a network error.
                    if (!response.isSuccessful) {
                        throw IOException("HTTP ${response.code} $url")
                    }
                    val body = response.body?.string().orEmpty()
                    if (body.isBlank()) {
                        throw IOException("Empty body $url")
                    }
                    if (!cont.isCancelled) {
                        cont.resume(body)
                    }
                } catch (e: Exception) {
                    if (!cont.isCancelled) {
                        cont.resumeWithException(e)
                    }
                } finally {
                    // The response is closed on every path, which releases its connection.
                    response.close()
                }
            }
        })
    }

    /**
     * Maps the different field names used by the providers onto one BaseGeo. Each field takes the
     * first non-blank candidate, since optString yields an empty string for a missing key. The
     * method returns null only when no IP field is present.
     */
    private fun parseGeoInfo(json: JSONObject): BaseGeo? {
        // optDouble gives NaN for a missing or non-numeric value, so NaN is treated as absent.
        fun JSONObject.optDoubleOrNull(key: String): Double? =
            if (has(key) && !optDouble(key).isNaN()) optDouble(key) else null

        val ip = listOf(
            json.optString("query"),
            json.optString("ip"),
            json.optString("address")
        ).firstOrNull { !it.isNullOrBlank() } ?: return null

        // Any colon marks an IPv6 address such as 2001:db8::1, because dotted IPv4 has none.
        val isIpv6 = ip.contains(":")

        val rawCountryCode = listOf(
            json.optString("countryCode"),
            json.optString("country_code"),
            json.optString("country_code2"),
            json.optJSONObject("country")?.optString("code"),
            json.optString("country_iso_code"),
            json.optString("country_code_iso3166")
        ).firstOrNull { !it.isNullOrBlank() }?.let { normalizeCountryCode(it) }

        val rawCountry = listOf(
            json.optString("country"),
            json.optString("country_name"),
            json.optJSONObject("country")?.optString("name")
        ).firstOrNull { !it.isNullOrBlank() }

        // Derive countryCode from country name/code when no direct code is available
        val countryCode = rawCountryCode
            ?: rawCountry?.trim()?.takeIf { it.isNotBlank() }?.let { name ->
                (if (name.matches(Regex("^[A-Za-z]{2}$"))) {
                    name
                } else if (name.matches(Regex("^[A-Za-z]{3}$"))) {
                    // 3-letter ISO alpha-3 code – resolve to alpha-2
                    val alpha3 = name.uppercase(Locale.ROOT)
                    // Scans every ISO alpha-2 code for one whose alpha-3 code equals the name, so
                    // DEU resolves to DE. The result is null when nothing matches.
                    Locale.getISOCountries().firstOrNull { cc ->
                        runCatching {
                            // isO3Country throws MissingResourceException when a country has no
                            // three-letter code, and runCatching counts that as no match.
                            Locale("", cc).isO3Country.uppercase(Locale.ROOT) == alpha3
                        }.getOrDefault(false)
                    }
                } else {
                    // Build lookup map of English display names → alpha-2 from locale data
                    val englishMap = Locale.getISOCountries().associateBy { cc ->
                        Normalizer.normalize(Locale("", cc).getDisplayCountry(Locale.US), Normalizer.Form.NFD)
                            .replace(Regex("\\p{M}+"), "")
                            .lowercase(Locale.ROOT)
                    }
                    // Manual aliases for names Locale doesn't recognise
                    val fallbackAliases = mapOf(
                        "uk" to "GB", "u.k." to "GB", "united kingdom" to "GB",
                        "korea, republic of" to "KR", "south korea" to "KR",
                        "korea, democratic people's republic of" to "KP", "north korea" to "KP",
                        "taiwan, province of china" to "TW", "taiwan" to "TW",
                        "russian federation" to "RU", "russia" to "RU",
                        "viet nam" to "VN",
                        "lao pdr" to "LA", "laos" to "LA",
                        "czech republic" to "CZ", "czechia" to "CZ",
                        "moldova, republic of" to "MD", "moldova" to "MD",
                        "palestine" to "PS", "state of palestine" to "PS",
                        "hong kong" to "HK",
                        "macao" to "MO", "macau" to "MO",
                        "kosovo" to "XK"
                    )
                    // The name gets the same accent stripping and lowercasing as the map keys, so
                    // 'Viet Nam' becomes 'viet nam'. Names derived from Locale are checked before
                    // the aliases.
                    val normalizedName = Normalizer.normalize(name, Normalizer.Form.NFD)
                        .replace(Regex("\\p{M}+"), "").lowercase(Locale.ROOT)
                    // A result from any branch passes through normalizeCountryCode, so a
                    // two-letter name like 'uk' ends up as GB.
                    normalizedName.takeIf { it.isNotBlank() }?.let { lc ->
                        englishMap[lc] ?: fallbackAliases[lc]
                    }
                })?.let { normalizeCountryCode(it) }
            }

        val region = listOf(
            json.optString("regionName"),
            json.optString("region"),
            json.optJSONObject("region")?.optString("name")
        ).firstOrNull { !it.isNullOrBlank() }

        val city = listOf(
            json.optString("city"),
            json.optJSONObject("city")?.optString("name")
        ).firstOrNull { !it.isNullOrBlank() }

        val asn = listOf(
            json.optString("as"),
            json.optString("asn"),
            json.optJSONObject("connection")?.optString("asn")
        ).firstOrNull { !it.isNullOrBlank() }?.let {
            // A bare number gets the prefix added and an existing prefix is uppercased, so '15169'
            // and 'as15169' both become AS15169.
            if (it.startsWith("AS", ignoreCase = true)) {
                it.uppercase(Locale.ROOT)
            } else {
                "AS$it"
            }
        }

        val isp = listOf(
            json.optString("isp"),
            json.optString("org"),
            json.optJSONObject("connection")?.optString("org"),
            json.optString("organization"),
            json.optString("asn_org")
        ).firstOrNull { !it.isNullOrBlank() }

        // A combined 'lat,lon' string takes precedence over the separate coordinate fields.
        val locString = json.optString("loc").takeIf { it.contains(",") }

        val lat: Double?
        val lon: Double?

        if (locString != null) {
            // For example, '37.38,-122.08' gives lat 37.38 and lon -122.08, and a part that cannot
            // be parsed becomes null.
            val parts = locString.split(",")
            lat = parts.getOrNull(0)?.toDoubleOrNull()
            lon = parts.getOrNull(1)?.toDoubleOrNull()
        } else {
            lat =
                json.optDoubleOrNull("lat")
                    ?: json.optDoubleOrNull("latitude")

            lon =
                json.optDoubleOrNull("lon")
                    ?: json.optDoubleOrNull("longitude")
        }

        return BaseGeo(
            ip = ip,
            isIpv6 = isIpv6,
            countryCode = countryCode,
            country = rawCountry,
            region = region,
            city = city,
            asn = asn,
            isp = isp,
            lat = lat,
            lon = lon
        )
    }

    /**
     * Builds and publishes the new clients first so that new requests use them. It then cancels
     * queued and running calls on the old dispatchers and evicts their idle pooled connections.
     */
    fun resetClients() {
        val oldClient = client
        val oldFallback = fallbackClient

        client = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .callTimeout(5, TimeUnit.SECONDS)
            .build()

        fallbackClient = createClient()

        oldClient.dispatcher.cancelAll()
        oldFallback.dispatcher.cancelAll()

        oldClient.connectionPool.evictAll()
        oldFallback.connectionPool.evictAll()
    }

    /**
     * Uppercases the code and maps UK, EL and FX to GB, GR and FR, so 'de' becomes DE.
     */
    private fun normalizeCountryCode(code: String): String =
        when (code.uppercase(Locale.ROOT)) {
            "UK" -> "GB"
            "EL" -> "GR"
            "FX" -> "FR"
            else -> code.uppercase(Locale.ROOT)
        }
}
