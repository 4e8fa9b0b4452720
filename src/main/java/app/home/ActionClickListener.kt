/*
 * Routes a click on an advanced-settings row to the action picked by the constructor's resId.
 * Value 0 starts a refresh, unless one is already running or the last one was less than three
 * minutes ago. Value 1 enables the kill switch, asking for VPN permission first if needed. Values
 * 2–5 open settings screens, and any other value shows a port picker dialog. The throttle
 * timestamp, the launchers and the cached dialog all live on the host AdvancedFragment, so every
 * listener built on the same host shares them.
 */
package app.home

import android.content.Intent
import android.net.VpnService
import android.view.View
import android.widget.Toast
import app.billing.NetworkProbe
import app.callbacks.DecorViewHelper
import app.dialogs.PortPickerDialog
import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.AutoProtectActivity
import com.pack.deeply.words.pages.activity.CustomDNSActivity
import com.pack.deeply.words.pages.activity.ProtocolOptionActivity
import com.pack.deeply.words.pages.activity.SplitTunnelingActivity

// Click handler for the settings actions; resId selects which action runs.
class ActionClickListener(
    val host: AdvancedFragment,
    val resId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Local helper so each branch can show a short toast on the host's activity;
        // requireActivity throws if the fragment is detached.
        fun show(message: String) {
            AppUtils.showToast(
                host.requireActivity(),
                Toast.LENGTH_SHORT,
                message,
            )
        }

        when (resId) {
            0 -> {
                // While the host is in the QueryING state the click is ignored, so a second
                // refresh never starts on top of a running one.
                when (host.state) {
                    ConnectionStatus.QueryING -> {
                        return
                    }

                    else -> {
                        val now = System.currentTimeMillis()
                        // The window is 3 * 60 * 1000 = 180000 ms; with lastUpdate at 1000000 and
                        // a click at 1100000, 100000 < 180000, so only the toast appears.
                        if (now - host.lastUpdate < 3 * 60 * 1000) {
                            show(host.getString(StringResourceIds.too_soon_try_later))
                            return
                        }
                        // lastUpdate is stamped before the job starts, so the window counts from
                        // this click whatever the job's outcome.
                        host.lastUpdate = now
                        host.startRefreshJob()
                    }
                }
            }

            1 -> {
                NetworkProbe().apply {
                    register("killswitch_click", EventBundleLambda(0))
                    this.flushLogs()
                }
                // VpnService.prepare returns an Intent when VPN permission is still missing and
                // null once granted; a null context also gives null and goes straight to
                // enableKillSwitch.
                val intent = host.context?.let { VpnService.prepare(it) }
                if (intent != null) {
                    NetworkProbe().apply {
                        register("perm_pop", EventBundleLambda(1))
                        this.flushLogs()
                    }
                    // The kill switch is not enabled here; the permission outcome arrives through
                    // vpnLauncher's callback.
                    host.vpnLauncher.launch(intent)
                } else {
                    host.enableKillSwitch()
                }
            }
            2 -> {
                val intent = Intent(host.requireActivity(), AutoProtectActivity::class.java)
                host.startActivity(intent)
            }
            3->{
                val intent = Intent(host.requireActivity(), SplitTunnelingActivity::class.java)
                host.startActivity(intent)
            }
            4->{
                host.startupLauncher.launch(Intent(host.requireActivity(), CustomDNSActivity::class.java))
            }
            5->{
                host.notificationLauncher.launch(Intent(host.requireActivity(), ProtocolOptionActivity::class.java))
            }
            else -> {
                // The dialog is built once and cached on the host in settingsViewModel, so later
                // clicks reuse the same instance.
                if (host.settingsViewModel == null) {
                    host.settingsViewModel = PortPickerDialog(host.requireActivity()).apply {
                        this.host = DecorViewHelper(this@ActionClickListener.host, 15)
                    }
                }
                host.settingsViewModel?.show()
            }
        }
    }
}
