package view.tree

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The window's system bars and soft keyboard below API 26, through the decor view's system UI
 * flags; the keyboard goes through [keyboard].
 */
open class WindowControllerLegacy(
    @JvmField val window: Window,
    @JvmField val keyboard: SoftwareKeyboardControllerCompat,
) {

    /** Hides the insets of the given [WindowInsetsCompat.Type] mask. */
    open fun hide(types: Int) {
        if (types and WindowInsetsCompat.Type.ime() != 0) keyboard.hide()
        if (types and WindowInsetsCompat.Type.statusBars() != 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (types and WindowInsetsCompat.Type.navigationBars() != 0) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, true)
        }
    }

    /** Light status bar (dark icons) on or off; the flag exists from API 23. */
    open fun setLightStatusBar(light: Boolean) {
        if (Build.VERSION.SDK_INT >= 23) setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
    }

    fun setSystemUiFlag(flag: Int, on: Boolean) {
        val decor = window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (on) flags or flag else flags and flag.inv()
    }
}
