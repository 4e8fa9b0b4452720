package app.events

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * The show/hide button at the end of a password field: a tap swaps the masking (ClickDispatcher
 * kind 2), and the button is activated while the password is shown in plain text.
 */
class PasswordToggleAction(@JvmField val editText: EditText?, private val icon: View) {

    fun refreshIcon() {
        val field = editText
        icon.isActivated = field != null && field.transformationMethod !is PasswordTransformationMethod
    }
}
