/*
 * Sets a window up for edge-to-edge drawing in one pass. C turns off decor fitting, colours both
 * bars from their styles and sets each bar's icon appearance from whether its content is dark.
 */
package edgetoedge

import android.support.v4.media.session.b_2
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Edge to edge from API 26: both bars take their scrims and icon colours from their styles. */
open class DomainSample : b_2() {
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
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).run {
            // Light appearance means dark icons, so icons turn dark only over light content. For
            // example, statusBarIsDark false gives the light scrim and sets
            // isAppearanceLightStatusBars to true.
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }
}
