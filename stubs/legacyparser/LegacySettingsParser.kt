// Stand-in for the crash reporter's settings parser of the older settings versions under a
// renamed name (a name in no real artifact): settings expire at "expires_at", or
// "cache_duration" seconds (by default an hour) from now.
package legacyparser

import app.crashlytics.settings.SettingsData
import app.crashlytics.settings.SettingsJsonTransform
import org.json.JSONObject
import tracking.ErrorTracker

class LegacySettingsParser : SettingsJsonTransform {
    override fun parse(tracker: ErrorTracker, json: JSONObject): SettingsData {
        val expiresAt = if (json.has("expires_at")) {
            json.getLong("expires_at")
        } else {
            tracker.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L
        }
        return SettingsData(json, expiresAt)
    }
}
