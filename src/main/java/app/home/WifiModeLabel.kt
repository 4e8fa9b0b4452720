package app.home

import app.async.AppPrefs
import app.resources.StringResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unless a query is already running, runs [queryResultUpdater] on the main
 * dispatcher, then shows the saved Wi-Fi protection mode in label eight.
 */
    internal suspend fun AdvancedFragment.wifiModeLabel(): Unit {
        // The updater is skipped while state is QueryING, but the label is still refreshed.
        if (state != ConnectionStatus.QueryING) {
            withContext(Dispatchers.Main) {
                queryResultUpdater()
            }
        }
        // A null binding leaves the label unchanged even after the updater ran.
        val b = binding ?: return
        // Any value other than the two known modes shows Off.
        b.labelEight.setText(
            when (AppPrefs.getProtectSwitch()) {
                "All_Wifi" -> getString(StringResourceIds.all_wifi)
                "Unsecured_Wifi" -> getString(StringResourceIds.unsecured_wifi)
                else -> getString(StringResourceIds.off)
            }
        )
    }
