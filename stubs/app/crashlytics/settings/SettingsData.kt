// Stand-in for the crash reporter's settings under a renamed name (a name in no real artifact):
// the parsed settings JSON and when it expires.
package app.crashlytics.settings

import org.json.JSONObject

class SettingsData(@JvmField val json: JSONObject, @JvmField val expiresAt: Long)
