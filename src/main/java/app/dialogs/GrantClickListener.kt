package app.dialogs

import android.view.View

/**
 * Clicks of the grant dialog: kind 0 (the close icon) closes it and runs onCloseGrant, any other
 * kind (the continue button) closes it and runs onConnectGrant.
 */
class GrantClickListener(
    private val dialog: GrantDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        when (kind) {
            0 -> dialog.onCloseGrant()
            else -> dialog.onConnectGrant.invoke()
        }
    }
}
