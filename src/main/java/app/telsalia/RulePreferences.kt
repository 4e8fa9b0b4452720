/*
 * Wraps one private SharedPreferences file that holds rule data: string sets of added apps, sites
 * and websites to skip or use, a JSON-encoded app list, and two VPN switch flags. Every set getter
 * falls back to an empty set. Writes use the KTX edit block, which applies changes asynchronously.
 * A double-checked singleton binds the store to the application context.
 */
package app.telsalia

import android.content.Context
import androidx.core.content.edit
import com.pack.deeply.words.pages.bean.RuleItemInfo

class RulePreferences(context: Context) {

    val prefs = context.getSharedPreferences("installed_apps_prefs", Context.MODE_PRIVATE)

    /**
     * The returned set comes straight from SharedPreferences and must not be modified in place.
     */
    fun getSkipAddedApps(): Set<String> = prefs.getStringSet("added_apps_skip", emptySet()) ?: emptySet()
    fun getUseAddedApps(): Set<String> = prefs.getStringSet("added_apps_use", emptySet()) ?: emptySet()

    fun getSkipSites(): Set<String> = prefs.getStringSet("sites_skip", emptySet()) ?: emptySet()
    fun getUseSites(): Set<String> = prefs.getStringSet("sites_use", emptySet()) ?: emptySet()

    fun getSkipWebsites(): Set<String> = prefs.getStringSet("websites_skip", emptySet()) ?: emptySet()
    fun getUseWebsites(): Set<String> = prefs.getStringSet("websites_use", emptySet()) ?: emptySet()

    fun getAppsList(): List<RuleItemInfo> {
        // Entries are stored as a string set, so their order is not kept. Identical JSON strings
        // collapse into one entry, and entries that fromJson cannot parse are dropped.
        val jsonArray = prefs.getStringSet("apps_list", emptySet()) ?: return emptyList()
        return jsonArray.mapNotNull { RuleItemInfo.fromJson(it) }
    }

    fun setSkipVpnSwitch(enabled: Boolean) {
        prefs.edit { putBoolean("skip_vpn_Switch", enabled) }
    }

    fun setUseVpnOnlySwitch(enabled: Boolean) {
        prefs.edit { putBoolean("use_vpn_only_Switch", enabled) }
    }

    fun saveAppsList(apps: List<RuleItemInfo>) {
        prefs.edit {
            putStringSet("apps_list", apps.map { RuleItemInfo.toJson(it) }.toSet())
            // Storing the timestamp in the same edit writes it together with the list.
            putLong("last_update_time", System.currentTimeMillis())
        }
    }

    companion object {
        /**
         * Volatile makes an instance published by one thread visible to other threads before they
         * take the lock.
         */
        @Volatile private var instance: RulePreferences? = null
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: RulePreferences(context.applicationContext).also { instance = it }
        }
    }

}
