/*
 * Every three minutes while the scope is active, sets the shared VIP flag to whether the saved
 * expiry is still ahead. Time comes from NTP, then the saved NTP time, then the device clock.
 */
package app.billing

import app.async.AppPrefs
import prefs.PrefsReader
import app.telsalia.NtpClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun vipExpiryLoop(scope: CoroutineScope) {
    while (scope.isActive) {
        val authoritativeTime = (NtpClock.syncWithNtp() ?: AppPrefs.getNtpTime()).takeIf { it != 0L } ?: System.currentTimeMillis()
        val savedExpiry = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time")
        AppPrefs.isSharedFlagOne.value = authoritativeTime < savedExpiry
        delay(3 * 60 * 1000L)
    }
}
