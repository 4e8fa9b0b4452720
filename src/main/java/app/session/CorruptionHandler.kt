/*
 * Turns a DataStore CorruptionException into a fresh PreferenceSet(true), the same value
 * CorruptionFallback emits.
 */
package app.session

import android.app.Application
import android.os.Build
import android.os.Process
import androidx.datastore.core.CorruptionException
import app.prefs.PreferenceSet
import com.google.android.gms.common.util.ProcessUtils

internal object CorruptionHandler : (CorruptionException) -> PreferenceSet {
    override fun invoke(ex: CorruptionException): PreferenceSet {
        // Chooses the process-name source by API level: Process.myProcessName from API 33,
        // Application.getProcessName from API 28 with ProcessUtils as the null fallback, otherwise
        // ProcessUtils.
        val processName = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ProcessUtils.getMyProcessName()
            else -> ProcessUtils.getMyProcessName()
        }

        return PreferenceSet(true)
    }
}
