package app.threading

import android.os.Handler
import android.os.Looper

/** Handlers shared by the app: one on the main thread, made on first use. */
object Handlers {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun main(): Handler = mainHandler
}
