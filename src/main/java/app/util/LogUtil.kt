package app.util

import android.util.Log

/** Log lines of the video frame-release timing. */
object LogUtil {
    /** Warns that the display gave no refresh rate, so frame timing stays unset. */
    @JvmStatic
    fun warnNoDisplay() {
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
    }
}
