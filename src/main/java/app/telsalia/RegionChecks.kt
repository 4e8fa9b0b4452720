/*
 * Keeps region state and checks shared across the app: a fixed set of restricted lowercase country
 * codes, the lock flag set by countryLockCheck, a Russia flag computed once, and a China test over
 * the stored locations. It also applies remote config settings, then fetches and activates the
 * config. When the fetch fails, it decides whether the config it already holds can still be used.
 */
package app.telsalia

import app.async.AppPrefs
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.net.ssl.SSLException
import kotlinx.coroutines.tasks.await

object RegionChecks {
    /**
     * Codes are lowercase; isRestrictedCountry lowercases its input before the lookup.
     */
    @JvmField
    val restrictedCountries = setOf("tm", "ir", "ae", "sa", "eg", "ru", "by")

    @JvmField
    var isRussia: Boolean? = null
    @JvmField
    var isCountryLocked: Boolean = false

    @JvmStatic
    fun isRestrictedCountry(country: String?): Boolean {
        // A null country gives null, which is not in the set, so the result is false; "IR" becomes
        // "ir" and matches.
        return country?.lowercase(Locale.ROOT) in restrictedCountries
    }

    @JvmStatic
    fun isChinaRegion(): Boolean {
        // A CN from any one source returns true, checked in the order SIM, device, store, GPS, IP.
        // Values are read from storage, so they reflect the last countryLockCheck run.
        if (AppPrefs.getUserSimLocation().equals("CN", ignoreCase = true)) return true
        if (e_2.i().getString("user_device_location", "").equals("CN", ignoreCase = true)) return true
        if (AppPrefs.getUserStoreLocation().equals("CN", ignoreCase = true)) return true
        if (e_2.i().getString("user_gps_location", "").equals("CN", ignoreCase = true)) return true
        if (e_2.i().getString("user_ip_location", "").equals("CN", ignoreCase = true)) return true
        return false
    }

    @JvmStatic
    fun isRussiaRegion(): Boolean {
        // Computed only once per process from the SIM location, so a later SIM change is not seen.
        if (isRussia === null) {
            isRussia = AppPrefs.getUserSimLocation().equals("RU", ignoreCase = true)
        }
        return isRussia == true
    }

    // Applies the config settings, then fetches and activates; on a failed fetch tells whether the config can still be used
    suspend fun fetchRemoteConfig(minFetchIntervalSeconds: Long, isDeveloperMode: Boolean, allowedCacheAgeMillis: Long): Boolean {
        val firebaseRemoteConfig = SoApplication.instance.remoteConfig
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // FetchSettingsBlock fills the builder from the interval and developer flag before it is
        // built.
        FetchSettingsBlock(minFetchIntervalSeconds, isDeveloperMode).invoke(settingsBuilder)
        val configSettings = settingsBuilder.build()

        // Set config settings (awaits for the task to complete)
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings).await()

        // Fetch and activate remote config
        var isConfigAvailable = true

        try {
            firebaseRemoteConfig.fetchAndActivate().await()
        } catch (configException: Exception) {
            isConfigAvailable = false
            var cause: Throwable = configException
            // The loop walks to the innermost cause and stops on a self-referencing cause, so a
            // wrapped exception is classified by its root.
            while (cause.cause != null && cause.cause !== cause) {
                cause = cause.cause!!
            }

            val exception = cause

            // A throttled fetch leaves the values activated earlier in place, so the config still
            // counts as usable.
            if (exception is com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException) {
                isConfigAvailable = true
            } else if (exception is UnknownHostException ||
                exception is ConnectException ||
                exception is SocketTimeoutException ||
                exception is SSLException
            ) {
                // Evaluates if cached keys are still within the permitted expiration threshold
                val info = firebaseRemoteConfig.info
                val lastFetchTime = info.fetchTimeMillis
                val lastFetchStatus = info.lastFetchStatus

                // Cached values pass only when the status equals -1 and they are no older than
                // allowedCacheAgeMillis. With 86,400,000 ms, a fetch from two hours ago passes and
                // one from two days ago does not.
                if (lastFetchStatus == -1 && System.currentTimeMillis() - lastFetchTime <= allowedCacheAgeMillis) {
                    isConfigAvailable = true
                }
            }
        }

        // The result is true after a successful fetch, and false for any other error or a cache
        // that is too old.
        return isConfigAvailable
    }
}
