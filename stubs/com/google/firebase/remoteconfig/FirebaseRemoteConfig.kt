// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config,
// not served here). Its server is a data file on this machine, the values a project would publish
// (stubs/com/google/firebase/remoteconfig/remote-config-data.json, or -Dremoteconfig.data=FILE):
// a fetch reads it and activate makes its values the ones read; a key it lacks reads the
// defaults the app gave (its defaults XML).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    /** The last fetch's time and status (Firebase's numbers: 0 no fetch yet, -1 success, 1 failure). */
    @Volatile
    var info = FirebaseRemoteConfigInfo(0L, 0)
        private set

    fun setDefaults(values: Map<String, String>) {
        synchronized(defaults) { defaults.putAll(values) }
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the published values and activates them: true when they differ from the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = try {
            val json = JSONObject(File(System.getProperty("remoteconfig.data") ?: DATA_FILE).readText())
            json.keys().asSequence().associateWith { json.get(it).toString() }
        } catch (e: Exception) {
            info = FirebaseRemoteConfigInfo(info.fetchTimeMillis, 1)
            return Tasks.forException(e)
        }
        info = FirebaseRemoteConfigInfo(System.currentTimeMillis(), -1)
        val changed = synchronized(active) {
            (active != fetched).also { active.clear(); active.putAll(fetched) }
        }
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String =
        synchronized(active) { active[key] } ?: synchronized(defaults) { defaults[key] } ?: ""

    /** As Firebase reads them: "1", "true", "t", "yes", "y" and "on" are true, ignoring case. */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private const val DATA_FILE = "stubs/com/google/firebase/remoteconfig/remote-config-data.json"
        private val default by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default
    }
}
