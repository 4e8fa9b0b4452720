/*
 * Handles uncaught exceptions in one of two modes, set by whichever constructor is used. Mode 0
 * hands every exception to v7.a together with the handler to forward to. Mode 1 silently drops
 * CursorWindowAllocationException raised from Room invalidation tracking. It also drops
 * IOExceptions thrown by OkHttp's HTTP/2 reader task on non-main threads, logging an event for
 * those. Every other exception goes to the forwarding handler or, if there is none, is thrown
 * again.
 */
package app.dispatch

import app.billing.NetworkProbe
import app.bootstrap.ActionDispatcher
import com.chartboost.sdk.impl.v7
import com.pack.deeply.words.app.SoApplication
import java.io.IOException

class CrashFilterHandler private constructor(
    private val mode: Int,
    private val forwardTo: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    constructor(forwardTo: Thread.UncaughtExceptionHandler?) : this(0, forwardTo)

    constructor(
        application: SoApplication,
        forwardTo: Thread.UncaughtExceptionHandler?,
    ) : this(1, forwardTo)

    override fun uncaughtException(thread: Thread, e: Throwable) {
        if (mode == 0) {
            v7.a(forwardTo, thread, e)
            return
        }
        // Cursor window allocation failures raised from Room's invalidation tracking are swallowed.
        if (isCursorWindowAllocationError(e)) {
            return
        }
        // Background I/O errors from OkHttp's HTTP/2 reader are only logged.
        if (isBenignOkHttpBackgroundIoError(thread, e)) {
            // A failure while logging is swallowed, so the exception stays suppressed even when
            // the log cannot be sent.
            runCatching {
                val event = NetworkProbe()
                event.register("okhttp_bg_io_suppressed", ActionDispatcher(0, thread, e))
                event.flushLogs()
            }
            return
        }
        // With nowhere to forward it (no platform handler, as in a test host), it is thrown on, as
        // an uncaught exception ends the process.
        forwardTo?.uncaughtException(thread, e) ?: throw e
    }

    private fun isCursorWindowAllocationError(e: Throwable): Boolean {
        if (e.javaClass.name != CURSOR_WINDOW_ALLOC_EX &&
            e.cause?.javaClass?.name != CURSOR_WINDOW_ALLOC_EX
        ) {
            return false
        }
        // Both conditions must hold: the exception or its direct cause has the exact class name,
        // and at least one stack frame comes from a Room tracker class.
        return e.stackTrace.any { frame ->
            frame.className.let { c ->
                c.contains("InvalidationTracker") ||
                    c.contains("PassthroughConnection") ||
                    c.contains("TriggerBasedInvalidationTracker")
            }
        }
    }

    private fun isBenignOkHttpBackgroundIoError(
        thread: Thread,
        e: Throwable,
    ): Boolean {
        // IOExceptions on the main thread are never suppressed.
        if (e !is IOException || thread.name == "main") return false
        val frames = e.stackTrace
        val fromOkHttpConcurrency = frames.any {
            it.className.contains("Http2Connection") && it.className.contains("ReaderRunnable")
        }
        if (!fromOkHttpConcurrency) return false
        // The exception is suppressed only when the trace has both an Http2Connection
        // ReaderRunnable frame and a TaskRunner frame.
        return frames.any { it.className.startsWith("okhttp3.internal.concurrent.TaskRunner") }
    }

    private companion object {
        /**
         * Compared by exact class name, so a subclass of this exception does not match.
         */
        const val CURSOR_WINDOW_ALLOC_EX = "android.database.CursorWindowAllocationException"
    }
}
