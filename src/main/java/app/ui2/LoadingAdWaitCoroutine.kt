/*
 * Waits until the loading-ad screen is started, gives LoadingAdTask up to the activity's timeout,
 * then opens MainActivity and finishes the loading screen.
 */
package app.ui2

import android.content.Intent
import androidx.lifecycle.withStarted
import com.pack.deeply.words.pages.activity.LoadingAdActivity
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.withTimeoutOrNull

class LoadingAdWaitCoroutine(val activity: LoadingAdActivity) {
    internal suspend operator fun invoke() {
        // Suspend until the activity has reached at least the STARTED state
        activity.withStarted { }
        // The result is discarded, so MainActivity opens whether the block completes or hits the
        // timeout.
        withTimeoutOrNull(activity.timeoutMillis) {
            LoadingAdTask(activity)
        }
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
