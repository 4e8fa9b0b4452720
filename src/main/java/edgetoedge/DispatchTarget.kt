package edgetoedge

import android.view.Window
import android.view.WindowManager

/** Edge to edge from API 30: as from 29, and the window draws into every cutout. */
class DispatchTarget : LocaleLookup() {
    override fun b(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
