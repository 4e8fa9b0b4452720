/*
 * Suspending block that waits 800 ms and then shows at most one Telegram dialog per run. It shows
 * the mode-1 dialog while the tg_sub_pop_shown key is unset, and otherwise the mode-0 dialog while
 * tg_share_pop_shown is unset. It writes true under the key of the dialog it shows, stores the
 * dialog on the activity, and logs and flushes a view event. If the activity is no longer active,
 * it resets refreshStarted to false instead.
 */
package app.ui2

import app.dialogs.TelegramDialog
import app.billing.NetworkProbe
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After a short delay, shows the Telegram subscribe popup once and,
 * on a later run, the Telegram share popup once.
 */
class ConnectStartedPopupCoroutine(
    private val activity: ConnectStartedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800)

        if (ConnectStartedActivity.isActivityActive(activity)) {
            if (!e_2.i().b("tg_sub_pop_shown", false)) {
                if (!ConnectStartedActivity.isActivityActive(activity)) {
                    activity.refreshStarted.set(false)
                    return
                }

                val dialog = TelegramDialog(
                    activity,
                    1
                )
                dialog.show()
                // The subscribe dialog is kept in the activity's loadingDialog field, while the
                // share branch stores its dialog in errorDialog.
                activity.loadingDialog = dialog

                // Writing true here sends the next run to the share branch. Once both keys are
                // true, no dialog appears and refreshStarted is left as it was.
                e_2.i().f("tg_sub_pop_shown", true)

                NetworkProbe().run {
                    register("tg_pop_view", null)
                    flushLogs()
                }
            } else if (!e_2.i().b("tg_share_pop_shown", false)) {
                if (!ConnectStartedActivity.isActivityActive(activity)) {
                    activity.refreshStarted.set(false)
                    return
                }

                val dialog = TelegramDialog(
                    activity,
                    0
                )
                dialog.show()
                activity.errorDialog = dialog

                e_2.i().f("tg_share_pop_shown", true)

                NetworkProbe().run {
                    register("tg_share_pop_view", null)
                    flushLogs()
                }
            }
        } else {
            // refreshStarted is cleared on every path that stops because the activity is inactive.
            activity.refreshStarted.set(false)
        }
    }
}
