/*
 * Builds a bottom dialog from the dialog_server_unavailable layout. createBinding requires four
 * views but keeps only the root and the OK text view in a SingleTextBinding, and initViews then
 * casts that binding back to attach a debounced SwitchingClickListener to the OK view. Taps
 * outside the window do not cancel it.
 */
package app.dialogs

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbase.BaseBinding
import app.binding.SingleTextBinding
import app.compat.SwitchingClickListener
import app.resources.LayoutRes
import app.resources.ViewIds
import unnamed.BottomDialog

class ServerUnavailableDialog(
    context: Context,
    val onConfirm: () -> Any?,
) : BottomDialog(context) {

    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.dialog_server_unavailable, null, false)
        // Content, image and title are only checked for presence: a null result throws
        // NullPointerException naming the ID, and the views are not kept.
        android.support.v4.media.session.b_2.m(ViewIds.item_dialog_content, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.item_dialog_content)
            )
        android.support.v4.media.session.b_2.m(ViewIds.item_dialog_image, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.item_dialog_image)
            )
        val okBtn = android.support.v4.media.session.b_2.m(ViewIds.item_dialog_ok, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.item_dialog_ok)
            )
        android.support.v4.media.session.b_2.m(ViewIds.item_dialog_title, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.item_dialog_title)
            )
        // The root must be a ConstraintLayout or the cast throws; the binding's textView is the OK
        // button.
        return SingleTextBinding(
            view as ConstraintLayout,
            okBtn
        )
    }

    override fun initViews() {
        setCanceledOnTouchOutside(false)
        setDebouncedClickListener(
            (binding as SingleTextBinding).textView,
            SwitchingClickListener(this, 6)
        )
    }
}
