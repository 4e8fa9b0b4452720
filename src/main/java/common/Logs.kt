package common

import android.util.Log

/** Log output of the ad SDK layer, under one tag at the level the caller gives. */
object Logs {
    const val TAG = "CAS"

    /** Whether output at [level] is on for the ad SDK's tag; [source] does not change it. */
    @JvmStatic
    fun isLoggable(source: Any, level: Int): Boolean = Log.isLoggable(TAG, level)

    @JvmStatic
    fun log(source: Any, message: String, level: Int) {
        Log.println(level, TAG, "${source.javaClass.simpleName}: $message")
    }
}
