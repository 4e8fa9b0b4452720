package app.ui2

import app.vip.VipTopicSync
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityCheckTask(private val scope: CoroutineScope, private val activity: MainActivity) {

    suspend fun run() {
        // Any sync failure, cancellation included, is swallowed, so run always completes normally.
        val res = scope.runCatching {
            VipTopicSync.syncTopics()
        }

        res.onFailure {
            activity.TAG
        }
    }

}
