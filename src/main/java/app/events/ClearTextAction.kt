package app.events

import android.view.View
import android.widget.EditText

/**
 * The clear button at the end of a text field: a tap empties the field (ClickDispatcher kind 0),
 * and the button shows only while there is text to clear.
 */
class ClearTextAction(@JvmField val editText: EditText?, private val icon: View) {

    fun refreshIcon() {
        icon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
