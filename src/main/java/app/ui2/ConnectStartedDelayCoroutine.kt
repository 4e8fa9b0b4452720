package app.ui2

import app.message.RefreshIpEvent
import app.vpn.VpnJ
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlinx.coroutines.delay

class ConnectStartedDelayCoroutine(
    private val activity: ConnectStartedActivity,
    private val dataSource: RefreshIpEvent
) {
    suspend fun run() {
        delay(500)
        // If the VPN stopped during the wait, nothing is reset or restarted.
        if (!VpnJ.isStarted()) return

        activity.run {
            // The previous check is cancelled before startIpCheck starts a new one.
            checkJob?.cancel()

            loadingBlocked = false

            startIpCheck()

            restartLoading()
        }
    }
}
