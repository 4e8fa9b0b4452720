/*
 * Handles two permission results for HomeFragment, chosen by kind. Kind 0 receives the VPN consent
 * ActivityResult. On approval it logs perm_add and refreshes the banners. Otherwise it logs the
 * denial and reports a connect failure, and unless the service already reached Started, it cancels
 * the pending connect and marks the service stopped. Any other kind receives the notification
 * permission boolean. It records that the request was made, logs granted or denied against the
 * last server code, and refreshes the banners.
 */
package app.home

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.NetworkProbe
import app.billing.StageEventFiller
import app.probe.ConnectionState
import app.probe.ServiceStatus
import java.util.Objects

class PermissionResultHandler(
    private val owner: HomeFragment,
    private val kind: Int,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        val c = owner
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. Any other code, including a cancel (0), is treated as
                // denied.
                if (activityResult.resultCode == -1) {
                    EventBuilder {
                        register("perm_add", EventBundleLambda(8))
                    }.flushLogs()
                    HomeFragment.refreshOperationBanners(c, true, false, 2)
                } else {
                    EventBuilder {
                        register("per_fail", EventBundleLambda(9))
                    }.flushLogs()

                    val attemptId = c.vpnViewModel.lastServerCode
                    val extra = EventBundleLambda(10)
                    EventBuilder {
                        register("cf2_permission", StageEventFiller(attemptId, "fail", "vpn_denied", extra))
                    }.flushLogs()
                    HomeFragment.reportConnectFailure(6, c, "no perm")

                    // Skipped when the service is already Started, so a connection that has come
                    // up is left running.
                    if (ServiceStatus.getState() != ConnectionState.Started) {
                        c.cancelConnectJob()
                        c.setWaitingFlag(false)
                        c.setConnectingFlag(false)
                        Objects.toString(ServiceStatus.getState())
                        ServiceStatus.markStopped("connect_precheck_failed")
                    }
                }
            }

            else -> {
                val isGranted = result as Boolean
                // This is written before the outcome is checked, so it records that the request
                // was made whichever answer came back.
                com.bumptech.glide.e_2.i().putBoolean("isRequestedPostPermission", true)
                if (isGranted) {
                    // 判断如果申请到权限
                    val attemptId = c.vpnViewModel.lastServerCode
                    val extra = EventBundleLambda(12)
                    EventBuilder {
                        register("cf2_permission", StageEventFiller(attemptId, "ok", "notif_granted", extra))
                    }.flushLogs()
                } else {
                    val attemptId = c.vpnViewModel.lastServerCode
                    val extra = EventBundleLambda(13)
                    EventBuilder {
                        register("cf2_permission", StageEventFiller(attemptId, "fail", "notif_denied", extra))
                    }.flushLogs()
                }
                HomeFragment.refreshOperationBanners(c, true, false, 2)
            }
        }
    }
}
