package app.ui2

import app.vip.VipTopicSync
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class MainActivityCheckTask(private val scope: CoroutineScope, private val activity: MainActivity) {

    suspend fun run() {
        // Any sync failure is swallowed, so run completes normally unless it is cancelled.
        val res = scope.runCatching {
            VipTopicSync.syncTopics()
        }

        res.onFailure {
            if (it is CancellationException) throw it
            activity.TAG
        }
    }

}
