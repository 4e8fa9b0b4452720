package app.work

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps an edge-to-edge bottom sheet clear of the status bar: while the sheet reaches under the
 * top inset it is padded by the overlap, and the status bar icons of the attached window follow
 * the sheet's colour (light icons on a dark sheet); below it they go back to the window's own.
 */
class InsetsSheetCallback(bottomSheet: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    private var window: Window? = null
    private var lightStatusBar = false
    private val lightBottomSheet = (bottomSheet.background as? ColorDrawable)?.let { ColorUtils.calculateLuminance(it.color) > 0.5 }

    fun attachWindow(window: Window?) {
        if (this.window === window) {
            return
        }
        this.window = window
        if (window != null) {
            lightStatusBar = WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        setPaddingForPosition(bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        setPaddingForPosition(bottomSheet)
    }

    private fun setPaddingForPosition(bottomSheet: View) {
        val topInset = insets.systemWindowInsetTop
        if (bottomSheet.top < topInset) {
            window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = lightBottomSheet ?: lightStatusBar }
            bottomSheet.setPadding(bottomSheet.paddingLeft, topInset - bottomSheet.top, bottomSheet.paddingRight, bottomSheet.paddingBottom)
        } else if (bottomSheet.top != 0) {
            window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = lightStatusBar }
            bottomSheet.setPadding(bottomSheet.paddingLeft, 0, bottomSheet.paddingRight, bottomSheet.paddingBottom)
        }
    }
}
