package common

import android.util.Log

/** Log output of the ad SDK layer, under one tag at the level the caller gives. */
object Logs {
    const val TAG = "CAS"

    @JvmStatic
    fun log(source: Any, message: String, level: Int) {
        Log.println(level, TAG, "${source.javaClass.simpleName}: $message")
    }
}
