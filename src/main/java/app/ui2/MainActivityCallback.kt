/*
 * Handles values delivered to the main screen and picks the behaviour by a call type number fixed
 * at construction. Type 0 reacts to a VIP status change, 1 selects a tab by index, 2 starts the
 * startup coroutine once ready, and 3 updates the mine badge. Any other type asks the premium
 * model to select a video country, passing a follow-up action. Each value is cast for its type, so
 * sending the wrong kind throws.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.MainActivity
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.premium.PremiumViewModel
import app.premium.VipRefreshJob
import app.async.AppPrefs
import app.async.ServerState
import prefs.PrefsReader
import app.probe.VpnManager
import app.probe.ServiceStatus

class MainActivityCallback(
    private val activity: MainActivity,
    private val callTypeNumber: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (callTypeNumber) {
            0 -> {
                val isVip = value as Boolean
                if (isVip) {
                    activity.updateVipTabs()
                    activity.homeFragment?.let { home ->
                        home.refreshVipViews()
                        home.refresh("is vip")
                    }
                    val viewModel = activity.getViewModel()
                    // The refresh job runs in the view model's scope, so it is tied to the model's
                    // lifetime rather than to this callback.
                    viewModel.viewModelScope.launch {
                        VipRefreshJob(viewModel).run()
                    }
                } else {
                    activity.updateVipTabs()
                    activity.getViewModel().clearVipState()
                    // When VIP is lost while the service runs, the VPN is stopped only if the
                    // stored expiry is at or before NTP-corrected now and the current server's
                    // sType is not 0.
                    if (ServiceStatus.isStarted()) {
                        val server = ServerState.currentServer
                        val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
                        if (PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") <= now
                            && server.sType != 0
                        ) {
                            val country = ServerState.currentServer.country.lowercase(Locale.ROOT)
                            // A server whose lowercased country contains the fixed marker stays
                            // connected while freePremiumHubTime is non-zero.
                            if (!country.contains("pornhub ultra hd (4k)", false) || AppPrefs.freePremiumHubTime == 0L) {
                                VpnManager.stopVpnService(1, "membership_changed")
                            }
                        }
                    }
                    // The adblock preference and its switch are reset on every non-VIP update,
                    // even when the service is not running.
                    com.bumptech.glide.e_2.i().putBoolean("user_use_adblock", false)
                    activity.advancedFragment?.setAdblockChecked(false)
                }
            }
            1 -> {
                val index = value as Int?
                activity.binding?.tabLayout?.let { tabs ->
                    tabs.selectTab(tabs.getTabAt(index!!), true)
                }
                // Tab colours are refreshed even when the binding is null and no tab was selected.
                activity.updateTabColors()
            }
            2 -> {
                val ready = value as Boolean
                if (ready) {
                    activity.lifecycleScope.launch {
                        MainStartupCoroutine(activity).run()
                    }
                }
            }
            3 -> {
                activity.updateMineBadge(value as Int)
            }
            else -> {
                PremiumViewModel.selectVideoCountry(MainActivityAction(activity, 1))
            }
        }
    }
}
