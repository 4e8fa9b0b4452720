/*
 * Works out a two-letter country code for the device and caches it in private shared preferences
 * for seven days. detectCountry returns a fresh cached entry first, then tries the per-app
 * locales, the configuration locales, the JVM default locale, the network and SIM country, and a
 * time-zone prefix table, stopping at the first hit. Each locale or telephony candidate must pass
 * normalizeCountryCode. Every hit before the final default is written back through cacheCountry,
 * and an exception in any probe only moves on to the next source.
 */
package app.telsalia

import android.os.Build
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import com.inmobi.media.Xp
import com.pack.deeply.words.app.SoApplication
import java.util.Locale
import java.util.TimeZone

object CountryDetector {

    /**
     * Built lazily; normalizeCountryCode reads its value as a set and rejects any code not
     * contained in it.
     */
    @JvmField
    val validCountryCodes = lazy(Xp(22))

    private val europeanCountryCodes = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR",
        "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK",
        "SI", "ES", "SE", "GB", "CH"
    )

    @JvmStatic
    fun normalizeCountryCode(raw: String?): String? {
        // Trims and upper-cases with the root locale so the device language cannot change the
        // result; " us " becomes "US".
        val code = raw?.trim()?.uppercase(Locale.ROOT)
        if (code.isNullOrEmpty()) return null
        // These placeholder spellings are turned away explicitly, since "ZZ" would otherwise pass
        // the length and letter checks.
        if (code == "ZZ" || code == "UNKNOWN" || code == "NULL") return null
        if (code.length != 2) return null
        if (!code[0].isLetter() || !code[1].isLetter()) return null
        // Last gate: a code is returned only if it is in validCountryCodes, so "USA" fails earlier
        // on length and "QQ" fails here unless the set holds it.
        if (!(validCountryCodes.value as Set<*>).contains(code)) return null
        return code
    }

    @JvmStatic
    fun cacheCountry(app: SoApplication, res: CountryResult) {
        // Mode 0 keeps the file private to the app; the keys iso2, src and ts must match the ones
        // detectCountry reads, or the cache is never hit.
        val sp = app.applicationContext.getSharedPreferences("device_country_cache", 0)
        sp.edit {
            putString("iso2", res.iso2)
            putString("src", res.source.name)
            putLong("ts", System.currentTimeMillis())
        }
    }

    @JvmStatic
    fun detectCountry(app: SoApplication): CountryResult {
        // Read cached value if within 7 days
        val sp = app.applicationContext.getSharedPreferences("device_country_cache", 0)
        val ts = sp.getLong("ts", 0L)
        val sevenDays = 7L * 24 * 60 * 60 * 1000
        // sevenDays is 604,800,000 ms; a ts of 0 means nothing was stored yet, so the probes run.
        if (ts > 0 && System.currentTimeMillis() - ts <= sevenDays) {
            val iso2 = sp.getString("iso2", null)
            val srcName = sp.getString("src", null)
            if (iso2 != null && srcName != null) {
                val src = try { DispatchTarget.valueOf(srcName) } catch (e: Throwable) { DispatchTarget.NONE }
                // A cached hit is always reported with source CACHE, and the stored iso2 is
                // returned without being normalized again.
                return CountryResult(iso2, src).copy(source = DispatchTarget.CACHE)
            }
        }

        // 1) Try app-specific locales (per-app language)
        try {
            val appLocales = AppCompatDelegate.getApplicationLocales()
            // An empty list means no per-app language is set; otherwise the first entry whose
            // country passes normalization is used.
            if (!appLocales.isEmpty()) {
                for (i in 0 until appLocales.size()) {
                    normalizeCountryCode(appLocales.get(i)?.country)?.let { code ->
                        val res = CountryResult(code, DispatchTarget.APP_LOCALE)
                        cacheCountry(app, res)
                        return res
                    }
                }
            }
        } catch (e: Throwable) { /* ignore */ }

        // 2) Try system/context locale
        try {
            val cfg = app.resources.configuration
            // Configuration.locales exists from API 24; older releases expose only the single
            // deprecated locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                val locales = cfg.locales
                for (i in 0 until locales.size()) {
                    normalizeCountryCode(locales[i]?.country)?.let { code ->
                        val res = CountryResult(code, DispatchTarget.CONTEXT_LOCALE)
                        cacheCountry(app, res)
                        return res
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                val loc = cfg.locale
                normalizeCountryCode(loc?.country)?.let { code ->
                    val res = CountryResult(code, DispatchTarget.CONTEXT_LOCALE)
                    cacheCountry(app, res)
                    return res
                }
            }
        } catch (e: Throwable) { /* ignore */ }

        // 3) Try JVM default locale
        try {
            normalizeCountryCode(Locale.getDefault().country)?.let { code ->
                val res = CountryResult(code, DispatchTarget.DEFAULT_LOCALE)
                cacheCountry(app, res)
                return res
            }
        } catch (e: Throwable) { /* ignore */ }

        // 4) Try TelephonyManager (network and sim)
        val tm = app.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? TelephonyManager
        // If tm is null, the ?. call passes null to normalizeCountryCode, which returns null, so
        // the SIM check runs next.
        try {
            normalizeCountryCode(tm?.networkCountryIso)?.let { code ->
                val res = CountryResult(code, DispatchTarget.NETWORK)
                cacheCountry(app, res)
                return res
            }
        } catch (e: Throwable) { /* ignore */ }

        try {
            normalizeCountryCode(tm?.simCountryIso)?.let { code ->
                val res = CountryResult(code, DispatchTarget.SIM)
                cacheCountry(app, res)
                return res
            }
        } catch (e: Throwable) { /* ignore */ }

        // 5) Try timezone inference
        val tz = TimeZone.getDefault()
        val tzId = tz.id
        // Only the id prefix is matched, so every "Europe/" zone yields "DE" and every "America/"
        // zone "US"; these codes skip normalizeCountryCode but are still cached.
        val tzCountry: String? = when {
            tzId.startsWith("Asia/Shanghai") || tzId.startsWith("Asia/Chongqing") -> "CN"
            tzId.startsWith("Asia/Hong_Kong") -> "HK"
            tzId.startsWith("Asia/Taipei") -> "TW"
            tzId.startsWith("Asia/Tokyo") -> "JP"
            tzId.startsWith("Asia/Seoul") -> "KR"
            tzId.startsWith("Europe/") -> "DE" // generic Europe fallback
            tzId.startsWith("America/") -> "US" // broad fallback
            tzId.startsWith("Africa/") -> "ZA"
            tzId.startsWith("Australia/") || tzId.startsWith("Antarctica/") -> "AU"
            else -> null
        }
        tzCountry?.let {
            val res = CountryResult(it, DispatchTarget.TIMEZONE)
            cacheCountry(app, res)
            return res
        }

        // Fallback to default
        val def = "HK".uppercase(Locale.ROOT)
        return CountryResult(def, DispatchTarget.NONE)
    }
}
