// Stand-in for the crash reporter's settings JSON parser type (a name in no real artifact): what
// the parsers of each settings version share.
package app.crashlytics.settings

import org.json.JSONObject
import tracking.ErrorTracker

interface SettingsJsonTransform {
    fun parse(tracker: ErrorTracker, json: JSONObject): SettingsData
}
