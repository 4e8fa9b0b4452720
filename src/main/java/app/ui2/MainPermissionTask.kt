/*
 * After a 300 ms pause, opens the notification-permission launcher or moves on to the location
 * request, but only while the activity is still resumed.
 */
package app.ui2

import android.os.Build
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

suspend fun MainPermissionTask(activity: com.pack.deeply.words.pages.activity.MainActivity) {
    delay(300L)
    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        if (!app.telsalia.NtpClock.hasNotificationPermission(activity)) {
            if (Build.VERSION.SDK_INT >= 33) {
                val state = app.telsalia.NtpClock.getNotificationPermissionState(activity)
                // Only states 1 and 2 go to openSettingResult; any other state goes straight to
                // the location request.
                if (state == 1 || state == 2) {
                    activity.openSettingResult.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    activity.requestLocationPermissions()
                }
            } else {
                activity.requestLocationPermissions()
            }
        } else {
            activity.requestLocationPermissions()
        }
    } else {
        // If the activity left the resumed state during the delay, nothing is requested and the
        // attempt flag is set back to false.
        activity.hasAttemptedLocationRequest.set(false)
    }
}
