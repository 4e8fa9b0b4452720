/*
 * Counts down to a fixed end time, showing the text through HomeFragment.startCountdown and
 * correcting the device clock by serverOffset. start clears any earlier run and awaits one offset
 * refresh. It then posts a TaskRunnable on the main looper after 100 ms and, while running,
 * refreshes the offset on the IO dispatcher once an hour. updateDisplay turns the time left into
 * text and clears running once the end is reached. stop cancels both and zeroes the state.
 */
package app.telsalia

import android.os.Handler
import android.os.Looper
import app.events.TaskRunnable
import app.home.HomeFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

class CountdownTimer(val callback: HomeFragment) {
    var endTime: Long = 0
    var serverOffset: Long = 0
    var handler: Handler? = null
    var tick: TaskRunnable? = null
    var running = false
    var job: Job? = null

    suspend fun start(endTimeMillis: Long, scope: CoroutineScope) {
        endTime = endTimeMillis
        running = false
        // Removes the tick posted by an earlier start before the handler is replaced, so a restart
        // does not leave an old tick queued on the main looper.
        handler?.let { h -> tick?.let { h.removeCallbacks(it) } }
        job?.cancel()
        job = null

        // Awaited before the first display so serverOffset can be set first; its failures are
        // handled inside refreshOnce.
        refreshOnce()

        handler = Handler(Looper.getMainLooper())
        tick = TaskRunnable(this, 16)
        running = true
        updateDisplay()
        handler?.postDelayed(tick!!, 100)

        job = scope.launch(Dispatchers.IO) {
            try {
                // Checking running lets stop or a finished countdown end the hourly loop after the
                // current delay; cancelling job ends it at once.
                while (isActive && running) {
                    delay(3_600_000)
                    if (!running) break
                    try {
                        // A failed refresh is swallowed, so the loop keeps the old offset and
                        // tries again an hour later.
                        refreshOnce()
                    } catch (_: Exception) {
                    }
                }
            } catch (_: CancellationException) {
            }
        }
    }

    fun stop() {
        running = false
        job?.cancel()
        job = null
        tick?.let { handler?.removeCallbacks(it) }
        handler = null
        tick = null
        endTime = 0
        serverOffset = 0
    }

    suspend fun refreshOnce() {
        try {
            withContext(Dispatchers.IO) {
                computeOffset(this@CountdownTimer, this)
            }
        } catch (_: Exception) {
            // Only when no offset is known yet does this show the time by the local clock; for
            // example, an end 90 000 ms ahead shows "01:30:" plus a random tail.
            if (serverOffset == 0L) {
                val localRemaining = endTime - System.currentTimeMillis()
                val timeText = formatDuration(localRemaining)
                val fragment = callback as HomeFragment
                fragment.startCountdown(timeText, false)
            }
        }
    }

    fun updateDisplay() {
        // Example: with serverOffset 2 000, local now 1 000 and endTime 10 000, remaining is 7 000
        // and the text is "00:07:" plus a random tail.
        val serverNow = System.currentTimeMillis() + serverOffset
        val remaining = endTime - serverNow
        if (remaining <= 0) {
            val fragment = callback as HomeFragment
            fragment.startCountdown("00:00:00", true)
            running = false
            return
        }
        val timeText = formatDuration(remaining)
        val fragment = callback as HomeFragment
        fragment.startCountdown(timeText, false)
    }

    companion object {
        // Up to 99 minutes: minutes, seconds and a random two-digit tail;
        // beyond that: days, hours and minutes, capped at 99 days.
        fun formatDuration(millis: Long): String {
            val minutesFull = millis / 60_000
            // Anything under 6 000 000 ms takes this branch; for example, 125 000 ms gives minutes
            // 2 and seconds 5, so the text is "02:05:" plus the tail.
            if (minutesFull <= 99) {
                val minutes = minutesFull.toInt()
                val seconds = ((millis % 60_000) / 1000).toInt()
                val centisecondsPart = Random.nextInt(0, 100)
                return "%02d:%02d:%02d".format(minutes, seconds, centisecondsPart)
            } else {
                // Example: 183 840 000 ms is 2 days, 3 hours and 4 minutes and gives "02:03:04";
                // minutes come from millis modulo one hour, which matches the remainder after
                // whole days.
                var totalDays = (millis / (24 * 60 * 60 * 1000)).toInt()
                var remDays = millis % (24 * 60 * 60 * 1000)
                var totalHours = (remDays / (60 * 60 * 1000)).toInt()
                var totalMinutes = ((millis % (60 * 60 * 1000)) / 60_000).toInt()
                // More than 99 whole days is clamped to "99:23:59" so the text keeps two digits in
                // each field.
                if (totalDays > 99) {
                    totalDays = 99
                    totalHours = 23
                    totalMinutes = 59
                }
                return "%02d:%02d:%02d".format(totalDays, totalHours, totalMinutes)
            }
        }
    }
}

/** Runs [OffsetComputation] in [scope]: the timer's offset from network time. */
suspend fun computeOffset(timer: CountdownTimer, scope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    (OffsetComputation(timer, null) as suspend (CoroutineScope) -> Any?).invoke(scope)
}
