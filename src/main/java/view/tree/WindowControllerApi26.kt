package view.tree

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat

/** The window controller from API 26 up to 29: the system UI flags, as below 26. */
open class WindowControllerApi26(window: Window, keyboard: SoftwareKeyboardControllerCompat) :
    WindowControllerLegacy(window, keyboard)
