package prefs

import android.content.Context
import android.content.SharedPreferences
import app.work.AppContextHolder

/**
 * The app's key-value store (reached through e_2.i()): one SharedPreferences file, read and
 * written under the keys the callers name. Numbers read back whatever width they were stored
 * with, so a value put as an Int reads as a Long and the other way round.
 */
class PrefsHolder(private val prefs: SharedPreferences) {

    fun sharedPreferences(): SharedPreferences = prefs

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun e(key: String, default: String): String = getString(key, default)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun i(key: String, value: String?) = putString(key, value)

    /** Like [i], but written to disk before it returns: used for the token and the pay status. */
    fun j(key: String, value: String?) {
        prefs.edit().putString(key, value).commit()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun b(key: String, default: Boolean): Boolean = getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun f(key: String, value: Boolean) = putBoolean(key, value)

    fun encode(key: String, value: Boolean) = putBoolean(key, value)

    fun getLong(key: String, default: Long): Long = (prefs.all[key] as? Number)?.toLong() ?: default

    fun getInt(key: String, default: Int): Int = (prefs.all[key] as? Number)?.toInt() ?: default

    fun c(key: String, default: Int): Int = getInt(key, default)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun g(key: String, value: Long) = putLong(key, value)

    fun g(key: String, value: Int) = putInt(key, value)

    fun put(key: String, value: Int) = putInt(key, value)

    fun putStringSet(key: String, value: Set<String>) {
        prefs.edit().putStringSet(key, value).apply()
    }

    companion object {
        private const val NAME = "app_prefs"

        @JvmField
        val instance: Lazy<PrefsHolder> = lazy {
            PrefsHolder(AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE))
        }
    }
}
