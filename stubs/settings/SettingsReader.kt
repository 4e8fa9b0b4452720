// Stand-in for a library's reader of the system settings tables under a renamed name (a name in
// no real artifact): one setting's value by name. Called members only.
package settings

import android.content.ContentResolver

interface SettingsReader {
    fun getSetting(resolver: ContentResolver?, name: String?): String?
}
