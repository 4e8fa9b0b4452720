package app.ui2

import app.bootstrap.DispatchLambda
import app.services.KeyStore
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlinx.coroutines.delay

class ConnectStartedShareCoroutine(
    private val activity: ConnectStartedActivity
) {

    suspend fun run() {
        delay(1000)

        // The click event is logged only if pendingFlag is still false after the one-second wait.
        if (!activity.pendingFlag) {
            KeyStore().apply {
                register(
                    "tg_share_target_click",
                    DispatchLambda(29)
                )
            }.flushLogs()
        }

        // Runs whether or not the event was logged.
        activity.unregisterNetworkReceiver()
    }
}
