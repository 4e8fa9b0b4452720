package com.chartboost.sdk.impl

/** Hands an uncaught exception on to the handler that was in place before; none drops it. */
object v7 {
    @JvmStatic
    fun a(handler: Thread.UncaughtExceptionHandler?, thread: Thread, e: Throwable) {
        handler?.uncaughtException(thread, e)
    }
}
