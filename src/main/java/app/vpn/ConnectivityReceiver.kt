package app.vpn

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.billing.NetworkProbe
import com.pack.deeply.words.pages.activity.ConnectStartedActivity

/**
 * Broadcast receiver picked by kind. Kind 4, the connected screen's: the share chooser reports
 * the app picked for an invite. A report carrying the nonce of the screen's latest share marks the
 * share answered (pendingFlag) and logs tg_share_target_click with the picked app's package as
 * share_platform; without it the screen logs "cancel" a second later.
 */
class ConnectivityReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val activity = target as ConnectStartedActivity
        if (intent.getLongExtra("share_nonce", 0L) != activity.startTime) return
        activity.pendingFlag = true
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        NetworkProbe().apply {
            register("tg_share_target_click") { it.putString("share_platform", chosen?.packageName.orEmpty()) }
        }.flushLogs()
    }
}
