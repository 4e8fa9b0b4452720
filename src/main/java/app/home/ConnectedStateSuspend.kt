/*
 * Shows the connected state on the home screen. It waits 500 ms for VIP users, and shows a 2 s
 * SYNC stage when withDelay is set. It then sets the subtitle, colors, banners, stage OPTIMIZED
 * and flow Started, and ends with a VIP badge refresh. View steps go through the nullable binding
 * and are skipped once the view is gone.
 */
package app.home

import android.view.View
import app.async.AppPrefs
import prefs.PrefsReader
import app.connection.stage.AccelState
import app.telsalia.DisconnectNotifier
import app.telsalia.DisconnectNotifierLoop
import com.pack.deeply.words.R.color as ColorRes
import app.resources.StringResourceIds
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectedStateSuspend(
    private val owner: HomeFragment,
    private val withDelay: Boolean,
) {
    suspend operator fun invoke() {
        val t: HomeFragment = owner
        if (t.vpnViewModel.isVipActive) {
            delay(500L)
        }
        if (withDelay) {
            t.stageHolder?.updateState(AccelState.SYNC)
            delay(2000L)
        }
        if (t.binding?.badgeLayout?.getVisibility() == View.VISIBLE) {
            t.binding?.badgeLayout?.setVisibility(View.GONE)
        }
        t.binding?.subtitleText?.setText(t.getString(StringResourceIds.state_connected_secure))
        t.context?.let {
            t.binding?.subtitleText?.setTextColor(it.getColor(ColorRes.color_0DC003_00A74D))
            t.binding?.connectedInnerCircle?.setBackgroundColor(it.getColor(ColorRes.color_0DC003_00A74D))
        }
        t.hideOperationBanners()

        t.binding?.let {
            it.actionRow.isEnabled = true
            t.stageHolder?.updateState(AccelState.OPTIMIZED)
            t.setConnectionState(UiFlowState.Started)
            val now = System.currentTimeMillis()
            // Clock corrected by the stored NTP offset: now 1000 with an offset of -200 gives 800.
            val adjustedNow: Long = AppPrefs.getNtpOffsetMs() + now
            val expire = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time")
            // The reminder is considered only when the stored expiry is not after the corrected
            // now, and d_country reads true or is unset. A missing expiry reads 0, so it counts as
            // expired.
            if (expire <= adjustedNow &&
                com.bumptech.glide.e_2.i().getBoolean("d_country", true)
            ) {
                // 未在运行时才启动断开提醒任务
                val job = DisconnectNotifier.reconnectJob
                if (job == null || !job.isActive) {
                    val interval = (DisconnectNotifier.managerLazy.value as Number).toLong()
                    val doubled = (DisconnectNotifier.managerLazy.value as Number).toLong() * 2
                    // nextLong's upper bound is exclusive, so the +1 makes the range [interval,
                    // 2*interval]. With an interval of 60 the result falls between 60 and 120.
                    DisconnectNotifier.lastDisconnectTime = Random.nextLong(interval, doubled + 1L)
                    DisconnectNotifier.reconnectJob = DisconnectNotifier.scope.launch(block = DisconnectNotifierLoop(2, null))
                }
            }
        }

        t.updateVipBadge()
    }
}
