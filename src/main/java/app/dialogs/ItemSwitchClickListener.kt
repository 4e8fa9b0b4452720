package app.dialogs

import android.view.View
import app.binding.LabelPairBinding

class ItemSwitchClickListener(
    private val owner: PromptDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val controller = owner
        // Action 0 passes valueView to the callback, if one is set, and then dismisses. Any other
        // action only dismisses.
        when (action) {
            0 -> {
                val dialog = controller
                val listener = dialog.callback
                if (listener != null) {
                    val bindingObj = dialog.binding as LabelPairBinding
                    listener.invoke(bindingObj.valueView)
                }
                dialog.dismiss()
                Unit
            }
            else -> controller.dismiss()
        }
    }
}
