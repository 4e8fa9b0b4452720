/*
 * Holds the String preference key named "session_id" for the session id.
 */
package app.session

import app.prefs.PreferenceKey

internal object SessionKeys {
    val sessionIdKey: PreferenceKey<String> = PreferenceKey("session_id")
}
