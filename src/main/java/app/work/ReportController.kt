package app.work

import android.os.Bundle
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/**
 * Sends the crash reports kept on disk once settings are known: the app-exception events recorded
 * while no analytics listener was there ([pendingEvents]) are flushed to [analyticsListener] first,
 * then [reportSender] sends the reports on [worker]'s executor, and [reportsHandled] tells that the
 * pending reports have been dealt with.
 */
class ReportController(
    @JvmField val worker: Worker,
    @JvmField val reportSender: ReportSender,
    private val pendingEvents: MutableList<Bundle>,
    private val analyticsListener: AnalyticsEventListener,
) {
    @JvmField val reportsHandled = TaskCompletionSource<Void?>()

    /** The background worker whose [executor] runs the report jobs. */
    class Worker(@JvmField val executor: Executor)

    /** Sends the reports on disk; [sessionId] names the running session's report to leave out. */
    fun interface ReportSender {
        fun sendReports(executor: Executor, sessionId: String?)
    }

    companion object {
        @JvmStatic
        fun flushAnalyticsEvents(controller: ReportController) {
            val events = synchronized(controller.pendingEvents) {
                ArrayList(controller.pendingEvents).also { controller.pendingEvents.clear() }
            }
            for (event in events) {
                controller.analyticsListener.logAnalyticsEvent(event)
            }
        }
    }
}
