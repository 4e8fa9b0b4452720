package app.events

import android.widget.AutoCompleteTextView

/**
 * The arrow at the end of a dropdown field: a tap on the arrow (ClickDispatcher kind 1) or on the
 * field (TouchDispatcher kind 0) opens the field's list, or closes it when it is open. The touch
 * handler sets [popupShown] after each tap and clears it when taps are more than 300 ms apart
 * ([lastTapTime]), so a quick second tap is swallowed instead of toggling the list back.
 */
class DropdownAction(@JvmField val field: AutoCompleteTextView) {

    @JvmField
    var popupShown = false

    @JvmField
    var lastTapTime = Long.MAX_VALUE

    fun toggleDropdown() {
        if (popupShown) {
            popupShown = false
            return
        }
        if (field.isPopupShowing) {
            field.dismissDropDown()
        } else {
            field.requestFocus()
            field.showDropDown()
        }
    }
}
