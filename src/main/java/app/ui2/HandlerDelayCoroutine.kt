/*
 * Restarts the countdown on a main-looper handler by marking the timer expired and ticking once at
 * once, then posting a kind-3 TaskRunnable 100 ms later.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import app.events.TaskRunnable

fun HandlerDelayCoroutine(countdownTimer: CountdownTimer): Boolean? {
    countdownTimer.handler = Handler(Looper.getMainLooper())
    countdownTimer.tickRunnable = TaskRunnable(countdownTimer, 3)
    countdownTimer.expired = true
    countdownTimer.tick()
    val handler = countdownTimer.handler
    // The handler is read again after tick(); the result is postDelayed's Boolean, or null if no
    // handler is set by then.
    return if (handler != null) {
        val runnable = countdownTimer.tickRunnable
        handler.postDelayed(runnable as TaskRunnable, 100L)
    } else {
        null
    }
}
