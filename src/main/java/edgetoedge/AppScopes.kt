package edgetoedge

import android.support.v4.media.session.b_2
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge to edge below API 26: the status bar takes its scrim and light icons over light content,
 * the navigation bar keeps its dark scrim (its icons cannot be made dark here).
 */
open class AppScopes : b_2() {
    override fun C(
        statusBarStyle: ConnectController,
        navigationBarStyle: ConnectController,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.darkScrim
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = !statusBarIsDark
    }
}
