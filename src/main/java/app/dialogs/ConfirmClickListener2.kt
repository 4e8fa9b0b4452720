package app.dialogs

import android.view.View
import app.binding.PriceNoteBinding

/**
 * 确定按钮点击监听器
 */
internal class ConfirmClickListener2(val priceNoteDialog: PromptDialog, private val kind: Int) :
    View.OnClickListener {

    /**
     * kind 0 hands the note view to the callback and then dismisses. Every other kind dismisses
     * without calling back.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // This assumes the dialog was built with a PriceNoteBinding, or the cast throws.
                priceNoteDialog.callback?.invoke((priceNoteDialog.binding as PriceNoteBinding).noteView)
                priceNoteDialog.dismiss()
            }
            else -> {
                priceNoteDialog.dismiss()
            }
        }

    }
}
