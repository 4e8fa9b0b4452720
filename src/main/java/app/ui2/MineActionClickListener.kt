/*
 * Handles clicks on the account screen, with the action picked by the action code. Codes 1 and 2
 * open the premium screen with the source tags "account" and "accountb". Code 3 copies the shown
 * email. Codes 4 and 5 ask for confirmation in a MultiModeDialog before logging out or unbinding.
 * Any remaining code opens MyDevicesActivity.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.async.AppPrefs
import app.binding.MineBinding
import app.dialogs.MultiModeDialog
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.MineActivity
import com.pack.deeply.words.pages.activity.MyDevicesActivity

class MineActionClickListener(
    private val activity: MineActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.startActivity(AppPrefs.createPremiumIntentByConfig(activity, "account", false))
            }
            2 -> {
                activity.startActivity(AppPrefs.createPremiumIntentByConfig(activity, "accountb", false))
            }
            3 -> {
                // The safe cast leaves the clipboard null if the service is missing, and then the
                // copy is skipped.
                val clipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // If binding is not a MineBinding, the clip text is null, yet the toast still
                // shows and the copy button is still updated.
                val clipData = ClipData.newPlainText(
                    "simple text",
                    (activity.binding as? MineBinding)?.let { it.mineEmailTv.text }
                )
                clipboardManager?.setPrimaryClip(clipData)
                Toast.makeText(
                    activity,
                    activity.getString(StringResourceIds.copied_email_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
                activity.updateCopyButton(true)
            }
            4 -> {
                MultiModeDialog(
                    activity,
                    activity.getString(StringResourceIds.sure_logout),
                    activity.getString(StringResourceIds.log_out)
                ).apply {
                    // Handler code 0 is attached to the logout dialog and code 1 to the unbind
                    // dialog, so the dialog's callback knows which action was confirmed.
                    callback = MineActivityClickHandler(activity, 0)
                }.show()
            }
            5 -> {
                MultiModeDialog(
                    activity,
                    activity.getString(StringResourceIds.sure_unbound),
                    activity.getString(StringResourceIds.unbound)
                ).apply {
                    callback = MineActivityClickHandler(activity, 1)
                }.show()
            }
            else -> {
                // Launched through resultLauncher so the activity receives the result when
                // MyDevicesActivity returns.
                activity.resultLauncher.launch(
                    Intent(activity, MyDevicesActivity::class.java)
                )
            }
        }
    }
}
