package compat

import android.view.Menu
import android.view.Window

/** A bar that builds its options menu through the window's callback. */
interface MenuPresenterHost {
    val windowCallback: Window.Callback

    fun obtainMenu(): Menu
}
