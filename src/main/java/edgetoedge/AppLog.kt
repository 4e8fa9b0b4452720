package edgetoedge

import android.view.Window
import android.view.WindowManager

/** Edge to edge from API 28: as from 26, and the window draws into the short edges' cutouts. */
open class AppLog : DomainSample() {
    override fun b(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
