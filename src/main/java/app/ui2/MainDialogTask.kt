/*
 * Shows an InviteResultDialog for an invite event, marking a reward for any type other than "0",
 * then runs InviteFollowUpTask on the IO dispatcher.
 */
package app.ui2

import app.dialogs.InviteResultDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainDialogTask(activity: com.pack.deeply.words.pages.activity.MainActivity, event: app.message.InviteEvent) {
    val isReward = if (event.type != "0") 1 else 0
    val reward = event.days
    InviteResultDialog(activity, isReward, reward).show()
    withContext(Dispatchers.IO) { InviteFollowUpTask() }
}
