package app.dialogs

import android.view.View
import app.binding.ButtonPairBinding

class OkClickListener(
    val owner: PromptDialog,
    val mode: Int,
) : View.OnClickListener {
    /**
     * Mode 0 passes positiveButton to the callback before dismissing. Other modes only dismiss.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (owner).callback?.invoke((owner.binding as ButtonPairBinding).positiveButton)
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
