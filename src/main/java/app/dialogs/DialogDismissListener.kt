package app.dialogs

import android.content.DialogInterface
import android.content.Context

/**
 * Dismiss listener of the notification detail: once the dialog closes, the dialog's callback2
 * (the notification page's refresh) runs, so the item just marked read loses its unread mark.
 */
class DialogDismissListener(val openedAt: Long, val dialog: MultiModeDialog, val context: Context) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        (dialog.callback2 as? Function0<*>)?.invoke()
    }
}
