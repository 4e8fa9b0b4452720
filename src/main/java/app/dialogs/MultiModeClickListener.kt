package app.dialogs

import android.view.View
import app.home.HomeActionCallback

/**
 * Clicks of the grant prompt (MultiModeDialog mode 0): kind 0 (the close icon) closes it and runs
 * onCloseGrant, any other kind (the continue button) closes it and runs onConnectGrant.
 */
class MultiModeClickListener(
    private val dialog: MultiModeDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        when (kind) {
            0 -> (dialog.data as HomeActionCallback).invoke()
            else -> (dialog.callback2 as HomeActionCallback).invoke()
        }
    }
}
