/*
 * Handles clicks on the input dialog's buttons through the shared InputDialogState: action 0 trims
 * the entered text, passes it to UserSession.checkCode with ActionCallback 21, clears the field,
 * runs callBack and dismisses; any other action only dismisses.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.network.UserSession
import app.network.ActionCallback

/**
 * Confirm (0) and cancel clicks of the input dialog.
 */
class InputConfirmClickListener(
    private val owner: InputDialogState,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val controller = owner
        when (action) {
            0 -> {
                val code = (controller.binding.d as AppCompatEditText).text?.toString()?.trim()
                // Only a null text skips checkCode; the field is still cleared and callBack still
                // runs.
                if (code != null) {
                    UserSession.checkCode(code, ActionCallback(controller, 21)::invoke)
                }
                (controller.binding.d as AppCompatEditText).setText("")
                controller.callBack.invoke()
                controller.dialog?.dismiss()
                Unit
            }
            else -> {
                controller.dialog?.dismiss()
                Unit
            }
        }
    }
}
