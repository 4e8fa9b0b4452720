package edgetoedge

import android.graphics.Color

/** The navigation bar's default scrims: translucent white over light content, grey over dark. */
object SystemBarScrims {
    val lightScrim: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    val darkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
