/*
 * Parses remote ad config JSON, merges its groups into an in-memory config and caches the raw text
 * in shared preferences. currentGroup then looks up the group for the device's country. It returns
 * null until saveConfig has stored a config, because the config starts with no groups.
 */
package ad.config

import android.content.Context
import com.pack.deeply.words.app.SoApplication
import core.AppGlobals
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object RemoteAdConfigStore {
    private val jsonFormat by lazy {
        // Unknown keys are skipped, so extra fields in the payload do not fail decoding.
        Json { ignoreUnknownKeys = true }
    }

    @Volatile
    private var currentConfig: RemoteAdConfig = RemoteAdConfig(groups = emptyMap())

    fun parseConfig(raw: String): RemoteAdConfig? {
        return try {
            // A config with no groups is treated like malformed JSON and yields null.
            jsonFormat.decodeFromString(RemoteAdConfig.serializer(), raw).takeIf { it.groups.isNotEmpty() }
        } catch (_: SerializationException) {
            null
        }
    }

    fun currentGroup(): Group? = try {
        currentConfig.groups[CountryGroups.resolveCountryGroup(AppGlobals.countryIso())]
    } catch (_: Throwable) {
        null
    }

    @Synchronized
    fun saveConfig(context: SoApplication, raw: String) {
        if (raw.isBlank()) return
        val parsed = parseConfig(raw) ?: return
        // Country sets are updated before the merge, so later lookups resolve with the new sets.
        CountryGroups.updateCountrySets(parsed)
        // Groups missing from the new payload keep their earlier values; groups present replace
        // them.
        val merged = currentConfig.groups.toMutableMap().apply {
            putAll(parsed.groups)
        }
        currentConfig = RemoteAdConfig(groups = merged)
        val prefs = context.getSharedPreferences("ufo_app_data_store", Context.MODE_PRIVATE)
        val nextHash = raw.hashCode()
        val currentHash = prefs.getInt("ad_config_hash", 0)
        val cachedRaw = prefs.getString("remote_ad_config_cache", null)
        // Compares the raw text as well as the hash, because two different strings can share a
        // hash; the write is skipped only when the cache already holds this exact text.
        if (currentHash == nextHash && cachedRaw == raw) return
        val editor = prefs.edit()
        editor.putString("remote_ad_config_cache", raw).putInt("ad_config_hash", nextHash)
        editor.apply()
    }
}
