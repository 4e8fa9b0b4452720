package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pack.deeply.words.pages.activity.ConnectStartedActivity

class ConnectStartedLauncher(private val activity: ConnectStartedActivity) {
    suspend operator fun invoke() {
        // Collection stops when the activity drops below STARTED and restarts each time it
        // returns.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            xb.k.l(activity.connectEvents).collect(ConnectionState(activity, 0))
        }
    }
}
