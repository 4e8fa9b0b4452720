package app.ui2

import app.async.ServerState
import app.binding.ConnectBinding
import com.pack.deeply.words.pages.activity.ConnectStartedActivity

class ConnectStartedLoader(private val activity: ConnectStartedActivity) {
    suspend fun run() {
        // An empty session key means there is nothing to connect, so only the placeholder address
        // is shown.
        val key = ServerState.sessionKey
        if (key.isEmpty()) {
            (activity.binding as ConnectBinding?)?.ipText?.text = "--"
        } else {
            // The flag is set before the flow starts, so it is already in effect while the flow
            // runs.
            activity.loadingBlocked = true
            (activity.binding as ConnectBinding?)?.ipText?.text = "--"
            activity.runConnectFlow()
        }
    }
}
