/*
 * Sorts a finished connection into one of the labels switch, manual, error or out, and logs it as
 * a con_finish event. reportConnectionFinished passes the record's reason and flags to
 * classifyDisconnect, which tests them in a fixed order. A switch therefore wins over manual, and
 * manual wins over error. Only a reason that matches none of the sets reaches waitForStopped,
 * which suspends for one second before it reads the service state.
 */
package app.telsalia

import android.content.Context
import app.billing.NetworkProbe
import app.bootstrap.ActionDispatcher
import app.network.ConnectionHelper
import app.probe.ConnectionState
import app.probe.ServiceStatus
import kotlinx.coroutines.delay
import java.util.Locale

object DisconnectReasons {

    @JvmField
    val manualDisconnectReasons = setOf(
        "user_disconnect",
        "connect_cancel",
        "notification_stop",
    )

    @JvmField
    val switchReasons = setOf(
        "reconnect_switch",
        "protocol_changed",
    )

    @JvmField
    val errorReasons = setOf(
        "service_destroy",
        "vpn_permission_revoked",
        "restart_before_start",
        "start_cancelled",
        "membership_changed",
        "account_switch",
        "vip_expired_on_vip_node",
        "premium_hub_time_expired",
        "free_random_disconnect_with_notification",
        "free_random_disconnect_no_notification_permission",
    )

    @JvmStatic
    fun formatMegabits(bytes: Long): String =
        String.format(Locale.US, "%.2f", bytes * 8.0 / 1_000_000.0)

    suspend fun waitForStopped(context: Context, reason: String): Boolean {
        // Only "unknown" and "unknown_action" are checked; any other reason is reported as false
        // at once, without the delay.
        if (reason != "unknown" && reason != "unknown_action") return false
        delay(1000)
        val stopped = ServiceStatus.getState() == ConnectionState.Stopped
        // True only when, after the delay, the state is Stopped and isVpnActive returns true.
        return stopped && ConnectionHelper.isVpnActive(context)
    }

    suspend fun classifyDisconnect(
        context: Context,
        reason: String,
        isSwitch: Boolean,
        showNotification: Boolean,
    ): String {
        // A blank reason becomes "unknown", which matches no set and so ends in the waitForStopped
        // check.
        val normalizedReason = reason.ifBlank { "unknown" }
        if (isSwitch || normalizedReason in switchReasons) {
            return "switch"
        }
        // A false showNotification yields "manual" even for a reason listed in errorReasons.
        if (!showNotification || normalizedReason in manualDisconnectReasons) {
            return "manual"
        }
        if (normalizedReason in errorReasons ||
            normalizedReason.startsWith("start_failed:") ||
            normalizedReason.endsWith("_watchdog_retry")
        ) {
            return "error"
        }
        return if (waitForStopped(context, normalizedReason)) "out" else "error"
    }

    suspend fun reportConnectionFinished(context: Context, data: ConnectFinishData) {
        val disconnectType =
            classifyDisconnect(context, data.reason, data.isAutoReconnecting, data.isUserStart)
        val probe = NetworkProbe()
        probe.register("con_finish", ActionDispatcher(21, disconnectType, data))
        probe.flushLogs()
    }
}
