package util

import android.util.Log

/** Argument checks that throw on a false condition. */
object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    /** Logs a playback error with its cause. */
    @JvmStatic
    fun logError(message: String, throwable: Throwable) {
        Log.e("Playback", message, throwable)
    }
}
