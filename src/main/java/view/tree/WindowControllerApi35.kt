package view.tree

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat

/** The window controller from API 35: the appearance goes through the insets controller only. */
class WindowControllerApi35(window: Window, keyboard: SoftwareKeyboardControllerCompat) :
    WindowControllerApi30(window, keyboard) {

    override fun setLightStatusBar(light: Boolean) = setAppearance(light)
}
