/*
 * Counts down lastDisconnectTime in steps of statusLazy while the service runs, then compares the
 * stored VIP expiry with a clock adjusted by the NTP offset. A still-valid VIP cancels both jobs
 * and clears the remaining time. Otherwise it starts the retry loop unless one is already active.
 */
package app.telsalia

import app.probe.ServiceStatus
import app.async.AppPrefs
import com.bumptech.glide.e_2
import prefs.PrefsReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 倒计时任务：服务运行期间按固定间隔递减剩余时间。
 * 倒计时结束后检查 VIP 是否仍有效：有效则取消相关任务并清零剩余时间，
 * 否则在重试任务未运行时启动重试循环。
 */
internal suspend fun vipExpiryMonitor() {
    var remaining = DisconnectNotifier.lastDisconnectTime
    // The countdown uses a local copy, so lastDisconnectTime stays unchanged unless the VIP branch
    // clears it.
    while (remaining > 0) {
        if (!ServiceStatus.isStarted()) return
        delay((DisconnectNotifier.statusLazy.value as Number).toLong())
        remaining -= (DisconnectNotifier.statusLazy.value as Number).toLong()
    }

    val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
    if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > now) {
        DisconnectNotifier.reconnectJob?.cancel()
        DisconnectNotifier.lastDisconnectTime = 0L
        DisconnectNotifier.retryJob?.cancel()
    } else {
        if (DisconnectNotifier.retryJob?.isActive != true) {
            // A fresh IntRef starts at 0, so each new retry loop gets the full retryLimit.
            val retryCounter = Ref.IntRef()
            DisconnectNotifier.retryJob = DisconnectNotifier.scope.launch(Dispatchers.Main) {
                reconnectCounterLoop(retryCounter)
            }
        }
    }
}
