/*
 * Decides whether the app is country-locked by collecting country codes from five sources: the
 * device locale, store location, SIM, last known GPS fix and an IP lookup. The GPS lookup, IP
 * lookup and isBlockedRegion check run concurrently in the caller's scope. Codes that are found
 * are written under their keys. The result is cached in RegionChecks.isCountryLocked and returned.
 */
package app.telsalia

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import app.async.AppPrefs
import app.work.AppContextHolder
import com.bumptech.glide.e_2
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.countryLockCheck(): Boolean {
    // 1. Device Locale Check
    val config = Resources.getSystem().configuration
    // From Android N the first entry of the locale list is used; a null entry falls back to the
    // default locale.
    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.locales.get(0) ?: Locale.getDefault()
    } else {
        @Suppress("DEPRECATION")
        config.locale ?: Locale.getDefault()
    }
    // Only two-letter regions are kept and upper-cased, so "us" becomes "US" and a numeric region
    // such as "419" yields null.
    val deviceLocale = locale.country.takeIf { it.length == 2 }?.uppercase(Locale.ROOT)

    deviceLocale?.let { if (it.isNotEmpty()) e_2.i().putString("user_device_location", it) }

    // 2. Store Location (From AppPrefs)
    val storeLoc = AppPrefs.getUserStoreLocation()
    
    // 3. SIM Location
    val simLoc = runCatching {
        // runCatching turns a thrown lookup or failed cast into a null SIM location.
        val manager = AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        manager.simCountryIso?.takeIf { it.length == 2 }?.uppercase(Locale.ROOT)
    }.getOrNull()

    simLoc?.let {
        if (it.isNotEmpty()) AppPrefs.setUserSimLocation(it)
    }

    // 4. GPS and IP lookups and the additional lock check run concurrently
    val gpsDeferred = async { countryLookupJob(AppContextHolder.getContext()) }
    val ipDeferred = async { cloudflareGeoLookup() }
    val lockDeferred = async { VpnNetworkCheckCoroutine().isBlockedRegion() }

    // 5. Awaiting and Storing
    val gpsLoc = gpsDeferred.await()
    gpsLoc?.takeIf { it.isNotEmpty() }?.let { 
        e_2.i().putString("user_gps_location", it) 
    }
    val ipLoc = ipDeferred.await()
    ipLoc?.takeIf { it.isNotEmpty() }?.let { 
        e_2.i().putString("user_ip_location", it) 
    }
    // This is awaited even when the stored flag already says locked, so every call waits for all
    // three jobs.
    val lockRequired = lockDeferred.await()

    // 6. Final Decision
    val shouldLock = e_2.i().getString("is_locked_countries", "NO").equals("YES", ignoreCase = true)
    var isCountryLocked = shouldLock

    if (!isCountryLocked) {
        val isLocked = RegionChecks.isRestrictedCountry(deviceLocale) ||
                RegionChecks.isRestrictedCountry(storeLoc) ||
                RegionChecks.isRestrictedCountry(simLoc) ||
                RegionChecks.isRestrictedCountry(gpsLoc) ||
                RegionChecks.isRestrictedCountry(ipLoc)
        
        // One restricted source is enough; SIM "IR" with locale "US" locks and saves YES.
        // Otherwise NO is saved and lockRequired decides. That outcome is not persisted, so it is
        // recomputed on the next run.
        if (isLocked) {
             e_2.i().putString("is_locked_countries", "YES")
             isCountryLocked = true
        } else {
             e_2.i().putString("is_locked_countries", "NO")
             isCountryLocked = lockRequired
        }
    }
    
    RegionChecks.isCountryLocked = isCountryLocked
    return isCountryLocked
}
