/*
 * Looks up a country code only when coarse or fine location permission is granted. It returns null
 * when both are denied. Otherwise it runs countryLookupJob with the application context and
 * returns its result, or null if that takes longer than three seconds.
 */
package app.telsalia

import android.Manifest
import android.content.pm.PackageManager
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.withTimeoutOrNull

internal class LocationCheckCoroutine {

    suspend fun countryCode(): Any? {
        val context = SoApplication.appContext
        val hasPermission = O.e_2.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    O.e_2.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        if (!hasPermission) return null
        val appContext = context.applicationContext
        // withTimeoutOrNull cancels the lookup at 3000 ms and returns null in place of a result.
        return withTimeoutOrNull(3_000L) { countryLookupJob(appContext) }
    }
}
