package app.ui.list

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A media player's control bar. Its full-screen button (ClickDispatcher kind 8) flips
 * [isFullScreen] and tells [onFullScreenModeChanged]; [refreshControls] brings the button up to date.
 */
class PlayerControlView(context: Context) : FrameLayout(context) {
    var isFullScreen = false

    var onFullScreenModeChanged: ((Boolean) -> Unit)? = null

    /** Selected while the player is shown full screen. */
    var fullScreenButton: View? = null

    fun refreshControls() {
        fullScreenButton?.isSelected = isFullScreen
    }

    companion object {
        @JvmStatic
        fun onButtonClick(view: PlayerControlView) {
            view.isFullScreen = !view.isFullScreen
            view.refreshControls()
            view.onFullScreenModeChanged?.invoke(view.isFullScreen)
        }
    }
}
