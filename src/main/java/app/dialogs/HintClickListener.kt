package app.dialogs

import android.view.View
import app.binding.HintPairBinding

/**
 * Clicks of the notify-request prompt. Action 0 hands valueView to the callback, if one is set,
 * and then dismisses; any other action only dismisses.
 */
class HintClickListener(
    private val owner: PromptDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                owner.callback?.invoke((owner.binding as HintPairBinding).valueView)
                owner.dismiss()
            }
            else -> owner.dismiss()
        }
    }
}
