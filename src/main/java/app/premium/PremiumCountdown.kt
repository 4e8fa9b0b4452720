/*
 * Runs the premium-hub trial countdown. It logs a trial-start event and resumes from
 * AppPrefs.freePremiumHubTime, or from 30 minutes when that is -1. Each second it subtracts 1000
 * ms and publishes mm:ss to AppPrefs.textFlow. The loop ends at zero, which writes "0" and stops
 * the VPN, or when the service stops, which writes "-2" and passes the remaining time under
 * "free_premium_hub_time".
 */
package app.premium

import app.async.AppPrefs
import app.billing.NetworkProbe
import app.probe.ServiceStatus
import app.probe.VpnManager

import kotlinx.coroutines.delay

internal class PremiumCountdown(private val viewModel: PremiumViewModel) {
    suspend operator fun invoke() {
        val probe = NetworkProbe()
        probe.register("ph_trial_start", null)
        probe.flushLogs()

        viewModel.remainingMillis = if (AppPrefs.freePremiumHubTime == -1L) 30 * 60 * 1000L else AppPrefs.freePremiumHubTime

        while (viewModel.remainingMillis != 0L && ServiceStatus.isStarted()) {
            // The decrement comes before formatting, so a fresh 1,800,000 first shows 1,799,000
            // ms: 29 minutes and 1799 % 60 = 59 seconds, giving "29:59".
            viewModel.remainingMillis -= 1000
            val minutes = viewModel.remainingMillis / 60000
            val seconds = (viewModel.remainingMillis / 1000) % 60
            AppPrefs.textFlow.value = String.format("%02d:%02d", minutes, seconds)

            delay(1000L)
        }

        if (viewModel.remainingMillis != 0L) {
            AppPrefs.textFlow.value = "-2"
            val currentRemaining = viewModel.remainingMillis
            com.bumptech.glide.e_2.i().g("free_premium_hub_time", currentRemaining)
        } else {
            AppPrefs.textFlow.value = "0"
            VpnManager.stopVpnService(1, "premium_hub_time_expired")
            com.bumptech.glide.e_2.i().g("free_premium_hub_time", 0L)
            com.bumptech.glide.e_2.i().g(
                "free_premium_hub_end_time",
                System.currentTimeMillis()
            )

        }
    }
}
