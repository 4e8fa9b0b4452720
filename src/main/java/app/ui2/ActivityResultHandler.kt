/*
 * Handles MainActivity's registered activity-result callbacks in one class, with the fixed mode
 * given at construction choosing the branch, so each registration needs its own instance. Mode 0
 * reloads the home ad and may refresh the home banners, mode 1 moves on to the location permission
 * request, mode 2 reacts to an OK result and to result codes 1003 to 1006, and any other mode
 * shows PromptDialog on code 1001. Modes 2 and up cast result to ActivityResult, so callers must
 * pass one there.
 */
package app.ui2

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.MainActivity
import app.async.ServerState
import app.home.EventBundleFiller
import app.home.HomeFragment
import app.billing.NetworkProbe
import app.dialogs.PromptDialog
import app.premium.ConnectMode
import app.probe.ServiceStatus

/**
 * 统一收拢 MainActivity 中多处 registerForActivityResult 回调。
 */
class ActivityResultHandler(
    private val activity: MainActivity,
    private val mode: Int
) : g.a_2 {

    override fun onActivityResult(result: Any) {
        when (mode) {
            0 -> {
                activity.loadHomeAd()
                val fragment = activity.homeFragment
                // Banners are only touched while the home fragment exists and is attached.
                if (fragment != null && fragment.isAdded) {

                    val prefs = e_2.i()
                    // Server state is reset and banners refreshed only when the is_startup check
                    // passes and the service is not running.
                    if (prefs.b("is_startup", false) && !ServiceStatus.isStarted()) {
                        ServerState.reset()
                        HomeFragment.refreshOperationBanners(fragment)
                    }
                }
            }

            1 -> {
                // The isRequestedPostPermission flag is stored with true before the location
                // request starts.
                e_2.i().f("isRequestedPostPermission", true)
                activity.requestLocationPermissions()
            }
            2 -> {
                val vpnResult = result as ActivityResult
                // RESULT_OK is -1, so it never matches the codes in the when below, and at most
                // one of the two blocks acts.
                if (vpnResult.resultCode == Activity.RESULT_OK) {


                    activity.homeFragment?.let {
                        val probe = NetworkProbe()
                        probe.register("con_click", EventBundleFiller(1, it, "serverlist"))
                        probe.flushLogs()
                    }

                    activity.homeFragment?.let {
                        // A user's connect, as home's tap sets it, so the consent dialog's retry goes on.
                        it.setConnectingFlag(!ServiceStatus.isStarted())
                        HomeFragment.refreshOperationBanners(it, needImprove = true)
                    }
                }

                when (vpnResult.resultCode) {
                    1004 -> {
                        activity.onPurchaseResult(ConnectMode.SERVER to true)
                        activity.homeFragment?.let {
                            HomeFragment.refreshOperationBanners(it)
                        }
                    }
                    1003 -> {
                        activity.onPurchaseResult(ConnectMode.NORMAL to true)
                    }
                    1005 -> {
                        activity.onPurchaseResult(ConnectMode.BUY to true)
                    }
                    1006 -> {
                        activity.onPurchaseResult(ConnectMode.TRIAL to true)
                    }
                }
            }
            else -> {
                val premResult = result as ActivityResult
                if (premResult.resultCode == 1001) {
                    PromptDialog(activity).show()
                }
            }
        }
    }
}
