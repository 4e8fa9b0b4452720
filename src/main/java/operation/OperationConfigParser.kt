/*
 * Turns decrypted JSON text into an OperationConfig and decides whether each parsed item should be
 * shown. parseConfig checks a marker and the "console" object, then reads three item arrays; each
 * element passes through parseItem for its shared fields, and an element that throws is dropped on
 * its own. isEligible later filters an OperationCommon by status, time window, country, platform,
 * app version range and user groups, using parseTimestamp, parseVersion and compareVersions.
 * pickLocalized picks text from language-keyed maps, and launchPaywall opens the premium screen
 * for the "paywall" type. Apart from the shared logger field, the helpers keep no state.
 */
package operation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.async.AppPrefs
import app.bootstrap.DispatchLambda
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

abstract class OperationConfigParser {
    companion object {
        /**
         * Volatile so that a logger replaced on one thread is seen by others; isEligible calls it
         * inside runCatching, so a throwing logger cannot break the eligibility check.
         */
        @Volatile
        var logger: DispatchLambda = DispatchLambda(23)
        /**
         * Compares part by part and pads the shorter array with zeros, so [2,6] equals [2,6,0];
         * for [2,6,26] against [2,7] the parts first differ at index 1, giving 6.compareTo(7) =
         * -1.
         */
        fun compareVersions(a: IntArray, b: IntArray): Int {
            val maxLen = maxOf(a.size, b.size)
            for (i in 0 until maxLen) {
                val av = a.getOrElse(i) { 0 }
                val bv = b.getOrElse(i) { 0 }
                if (av != bv) return av.compareTo(bv)
            }
            return 0
        }

        /** Opens the paywall screen when [type] is "paywall". */
        fun launchPaywall(context: Context, type: String?, source: String) {
            if (type != "paywall") return
            // The source is prefixed before it is passed on, so source "banner" becomes
            // "operation_banner".
            val fill = AppPrefs.createPremiumIntentByConfig(
                context,
                "operation_$source",
                true
            )
            // Starting an activity from a non-Activity context requires NEW_TASK, or Android
            // refuses the launch.
            if (context !is Activity) fill.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Any failure to start the screen is swallowed, so a click never crashes the caller.
            runCatching { context.startActivity(fill) }
        }

        /**
         * Checks run in order, and the first failing check returns false; now is in epoch
         * milliseconds, the same unit that parseTimestamp returns.
         */
        fun isEligible(c: OperationCommon, now: Long): Boolean {
            if (!c.status) return false
            val startTime = c.startTime
            if (startTime != null) {
                val startMs = parseTimestamp(startTime)
                // A start time that cannot be parsed hides the item instead of being treated as no
                // bound.
                if (startMs == null || now < startMs) return false
            }
            val endTime = c.endTime
            if (endTime != null) {
                val endMs = parseTimestamp(endTime)
                if (endMs == null || now > endMs) return false
            }
            if (c.country.isNotEmpty()) {
                // Matching ignores case, so ["US","de"] passes for "DE"; with a non-empty list and
                // no known country, the item is excluded.
                val cc = AppPrefs.getFirstCountry().orEmpty()
                if (cc.isBlank() || c.country.none { it.equals(cc, ignoreCase = true) }) return false
            }
            val platforms = c.platforms
            // A null or empty platform list means no restriction; otherwise some entry must equal
            // "android", ignoring case.
            if (!platforms.isNullOrEmpty() &&
                platforms.none { it.equals("android", ignoreCase = true) }) return false
            val minVer = c.minAppVersion
            val maxVer = c.maxAppVersion
            // Both bounds are inclusive, because only a strict difference rejects: for current
            // [2,6,26], min "2.6" passes, max "2.6" rejects, and max "2.6.26" passes. A bound that
            // cannot be parsed also rejects.
            val cur = parseVersion("2.6.26") ?: return false
            if (minVer != null) {
                val v = parseVersion(minVer)
                if (v == null || compareVersions(cur, v) < 0) return false
            }
            if (maxVer != null) {
                val v = parseVersion(maxVer)
                if (v == null || compareVersions(cur, v) > 0) return false
            }
            // Items restricted to user groups are never eligible; the first group is still handed to the logger.
            if (c.userGroups.isNotEmpty()) {
                runCatching { logger(c.userGroups.first()) }
                return false
            }
            return true
        }

        /**
         * Missing or non-object keys give an empty map; JSON null values are skipped, and other
         * values are turned into text by optString.
         */
        fun parseStringMap(key: String, json: JSONObject): Map<String, String> {
            val obj = json.optJSONObject(key) ?: return emptyMap()
            return buildMap {
                val iter = obj.keys()
                while (iter.hasNext()) {
                    val lc = iter.next()
                    if (!obj.isNull(lc)) put(lc, obj.optString(lc))
                }
            }
        }

        /**
         * JSONObject.isNull is true for both a missing key and a JSON null, so both give "";
         * numbers come back as their text.
         */
        fun getStringOrEmpty(key: String, json: JSONObject): String {
            return if (json.isNull(key)) "" else json.optString(key)
        }

        /**
         * Returns null for a missing key, a JSON null, or a blank value such as "  "; a non-blank
         * value is returned untrimmed.
         */
        fun getNonBlankString(key: String, json: JSONObject): String? {
            if (!json.has(key) || json.isNull(key)) return null
            val value = json.optString(key)
            return value.takeIf { it.isNotBlank() }
        }

        /**
         * A missing or non-array key gives an empty list; null and blank entries are skipped, and
         * the kept strings are not trimmed.
         */
        fun parseStringList(key: String, json: JSONObject): List<String> {
            val arr = json.optJSONArray(key) ?: return emptyList()
            val out = ArrayList<String>(arr.length())
            for (i in 0 until arr.length()) {
                if (arr.isNull(i)) continue
                arr.optString(i).takeIf { it.isNotBlank() }?.let { out += it }
            }
            return out
        }

        fun parseConfig(decrypted: String): ConfigParseResult {
            // A blank input gives Empty. Malformed JSON or a list key that is not an array
            // also ends in Empty. Only a wrong marker or a missing "console" object gives
            // Failure.
            if (decrypted.isBlank()) return ConfigParseResult.Empty
            return runCatching {
                val root = JSONObject(decrypted)
                // runCatching is inline, so this return leaves parseConfig directly and the
                // Failure is not replaced by the Empty default; a missing "trail" reads as 0 and
                // also fails.
                if (root.optInt("trail") != 14873) return ConfigParseResult.Failure
                val data = root.optJSONObject("console") ?: return ConfigParseResult.Failure

                // Falls back to 1 when "orbital" is absent or not convertible to an int.
                val version = data.optInt("orbital", 1)

                // Non-object elements are skipped, and an element whose parseItem throws, such as
                // one with a blank id, is dropped alone by the inner runCatching while the rest
                // are kept.
                val canopies = if (data.has("canopies") && !data.isNull("canopies")) {
                    val arr = data.optJSONArray("canopies")
                        ?: throw JSONException("canopies present but not an array")
                    ArrayList<OperationBanner>(arr.length()).also { out ->
                        for (i in 0 until arr.length()) {
                            val obj = arr.optJSONObject(i) ?: continue
                            runCatching {
                                OperationBanner(
                                    common = parseItem(obj),
                                    exclusive = obj.optBoolean("solitary", false),
                                    lightImage = getNonBlankString("portrait", obj),
                                    darkImage = getNonBlankString("silhouette", obj)
                                )
                            }.onSuccess(out::add)
                        }
                    }
                } else emptyList()

                // Snackbar elements share the skip-and-drop handling used for banners, with the
                // fields read by parseNotch.
                val notches = if (data.has("notches") && !data.isNull("notches")) {
                    val arr = data.optJSONArray("notches")
                        ?: throw JSONException("notches present but not an array")
                    ArrayList<OperationSnackbar>(arr.length()).also { out ->
                        for (i in 0 until arr.length()) {
                            val obj = arr.optJSONObject(i) ?: continue
                            runCatching { parseNotch(obj) }.onSuccess(out::add)
                        }
                    }
                } else emptyList()

                // A notice takes its text map from "script", and clickEnabled is false unless
                // "tappable" says otherwise.
                val bulletins = if (data.has("bulletins") && !data.isNull("bulletins")) {
                    val arr = data.optJSONArray("bulletins")
                        ?: throw JSONException("bulletins present but not an array")
                    ArrayList<OperationNotice>(arr.length()).also { out ->
                        for (i in 0 until arr.length()) {
                            val obj = arr.optJSONObject(i) ?: continue
                            runCatching {
                                OperationNotice(
                                    common = parseItem(obj),
                                    text = parseStringMap("script", obj),
                                    clickEnabled = obj.optBoolean("tappable", false)
                                )
                            }.onSuccess(out::add)
                        }
                    }
                } else emptyList()

                // Reached only when all three lists were read; a missing or null revision or
                // server time becomes "".
                Ok(
                    OperationConfig(
                        schemaVersion = version,
                        banners = canopies,
                        snackbars = notches,
                        notices = bulletins,
                        revision = getStringOrEmpty("edition", data),
                        serverTime = getStringOrEmpty("chronometer", data)
                    )
                )
            }.getOrDefault(ConfigParseResult.Empty)
        }

        /**
         * Throws when "anchor" is missing, null or blank, which the parseConfig loops catch to
         * drop that item; status defaults to false and priority to 0.
         */
        fun parseItem(obj: JSONObject): OperationCommon {
            val id = getStringOrEmpty("anchor", obj)
            if (id.isBlank()) throw IllegalArgumentException("operation item missing id")
            return OperationCommon(
                id = id,
                status = obj.optBoolean("sts", false),
                userGroups = parseStringList("cohorts", obj),
                startTime = getNonBlankString("sunrise", obj),
                endTime = getNonBlankString("sunset", obj),
                country = parseStringList("assemblies", obj),
                minAppVersion = getNonBlankString("floorboards", obj),
                maxAppVersion = getNonBlankString("ceilings", obj),
                // `runways` absent or null means no platform restriction.
                platforms = if (obj.has("runways") && !obj.isNull("runways"))
                    parseStringList("runways", obj) else null,
                priority = obj.optInt("village", 0),
                clickTarget = getNonBlankString("destination", obj)
            )
        }

        /**
         * Needs ISO text with an explicit offset or "Z"; text without an offset, or any other
         * unparseable text, gives null, and a parsed value becomes epoch milliseconds.
         */
        fun parseTimestamp(value: String?): Long? {
            if (value.isNullOrBlank()) return null
            return runCatching {
                OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    .toInstant()
                    .toEpochMilli()
            }.getOrNull()
        }

        /**
         * Like every item, this throws through parseItem when the id is blank; missing counts
         * default to 0, and a missing trigger type becomes "".
         */
        fun parseNotch(obj: JSONObject): OperationSnackbar {
            return OperationSnackbar(
                common = parseItem(obj),
                triggerTaskType = getStringOrEmpty("sparkplug", obj),
                title = parseStringMap("bridge", obj),
                content = parseStringMap("which", obj),
                buttonText = parseStringMap("caption", obj),
                autoCloseSeconds = obj.optInt("countdown", 0),
                maxImpressionsPerUser = obj.optInt("exposures", 0)
            )
        }

        /**
         * "2.6.26" gives [2,6,26], and spaces around parts are allowed; any part that is not an
         * integer, as in "2.6-beta" or "2..6", makes the whole result null.
         */
        fun parseVersion(version: String): IntArray? {
            return runCatching {
                version.trim().split('.').map { it.trim().toInt() }.toIntArray()
            }.getOrNull()
        }

        /**
         * Tries the exact language, then the part before '-' or '_', then "en", and treats blank
         * values as missing: for "pt-BR" with only "pt" present, the "pt" text is returned. A
         * blank app language counts as "en", and null means no match.
         */
        fun pickLocalized(map: Map<String, String>): String? {
            if (map.isEmpty()) return null
            val lang = AppPrefs.getAppLanguage().ifBlank { "en" }
            return map[lang]?.takeIf { it.isNotBlank() }
                ?: map[lang.substringBefore('-').substringBefore('_')]?.takeIf { it.isNotBlank() }
                ?: map["en"]?.takeIf { it.isNotBlank() }
        }
    }
}
