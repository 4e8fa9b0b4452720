package view.tree

import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.view.SoftwareKeyboardControllerCompat

/**
 * The window controller from API 30: the platform's [WindowInsetsController]; the keyboard goes
 * through [keyboard].
 */
open class WindowControllerApi30(window: Window, keyboard: SoftwareKeyboardControllerCompat) :
    WindowControllerLegacy(window, keyboard) {

    override fun hide(types: Int) {
        if (types and WindowInsets.Type.ime() != 0) keyboard.hide()
        window.insetsController?.hide(types and WindowInsets.Type.ime().inv())
    }

    /** Up to API 34 the decor view's flag is kept in step too, as some systems still read it. */
    override fun setLightStatusBar(light: Boolean) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
        setAppearance(light)
    }

    fun setAppearance(light: Boolean) {
        val mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        window.insetsController?.setSystemBarsAppearance(if (light) mask else 0, mask)
    }
}
