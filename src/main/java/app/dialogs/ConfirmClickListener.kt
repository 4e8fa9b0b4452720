package app.dialogs

import android.view.View
import app.binding.CountdownBinding

class ConfirmClickListener(
    val owner: PromptDialog,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 only closes the dialog. Any other mode closes it and then hands minutesView to the
        // callback, if one is set.
        when (mode) {

            0 -> {
                owner.dismiss()
                Unit
            }

            else -> {
                owner.dismiss()
                val callback = (owner).callback
                if (callback == null) {
                    null
                } else {
                    callback.invoke((owner.binding as CountdownBinding).minutesView)
                }
                Unit
            }
        }
    }
}
