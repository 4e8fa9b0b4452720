/*
 * Routes clicks from the mode 0 PromptDialog. Action 0 passes the binding's titleView to
 * dialog.callback, and any other action passes subtitleView; both then dismiss the dialog.
 */
package app.dialogs

import android.view.View
import app.binding.TitleSubtitleBinding

class AccountConflictClickListener(val dialog: PromptDialog, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val callback = dialog.callback
                if (callback != null) {
                    val replaceAccount = (dialog.binding as TitleSubtitleBinding).titleView
                    callback.invoke(replaceAccount)
                }
                // This runs even when callback is null, so the dialog closes on either button.
                dialog.dismiss()
            }

            else -> {
                val callback = dialog.callback
                if (callback != null) {
                    val tryLogin = (dialog.binding as TitleSubtitleBinding).subtitleView
                    callback.invoke(tryLogin)
                }
                dialog.dismiss()
            }
        }
    }
}
