package edgetoedge

import android.content.res.Resources

/**
 * How one system bar is drawn edge to edge: its scrim over light and over dark content, and how
 * to tell from the resources whether the app is dark (the bar then takes the dark scrim).
 */
class ConnectController(
    val lightScrim: Int,
    val darkScrim: Int,
    val detectDarkMode: (Resources) -> Boolean
) {
    fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}
