/*
 * Drives a six-digit countdown shown through one of two view bindings chosen by mode. startTimer
 * and setupYearCountdown zero the digits, drop any queued tickRunnable from handler, run
 * RemainingTimeSync on the IO dispatcher, set running, then build HandlerDelayCoroutine on the
 * main dispatcher. tick uses targetTime, offsetMillis and running to turn the remaining
 * milliseconds into digit pairs for updateDisplay.
 */
package app.ui2

import android.os.Handler
import viewbase.BaseBinding
import app.binding.DiscountRedemptionBinding
import app.binding.HalloweenEventActivityBinding
import java.time.LocalDateTime
import java.time.Year
import java.time.ZoneId
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mode 0 expects binding to be a DiscountRedemptionBinding and any other mode a
 * HalloweenEventActivityBinding; a binding of the other type makes the cast in updateDisplay
 * throw.
 */
class CountdownTimer(val binding: BaseBinding?, val mode: Int) {
    var targetTime: Long = 0L
    var running: Boolean = false
    var handler: Handler? = null
    var tickRunnable: Runnable? = null
    @JvmField
    var offsetMillis: Long = 0L
    var expired: Boolean = false

    /**
     * Each argument pair is the tens and units digit of one two-digit group, left to right; a null
     * binding returns without changing anything.
     */
    fun updateDisplay(h1: Int, h2: Int, m1: Int, m2: Int, s1: Int, s2: Int) {
        when (mode) {
            0 -> {
                val b = binding as DiscountRedemptionBinding? ?: return
                b.firstTens?.text = "%d".format(h1)
                b.firstUnits?.text = "%d".format(h2)
                b.secondTens?.text = "%d".format(m1)
                b.secondUnits?.text = "%d".format(m2)
                b.thirdTens?.text = "%d".format(s1)
                b.thirdUnits?.text = "%d".format(s2)
            }
            else -> {
                val b = binding as HalloweenEventActivityBinding? ?: return
                b.firstTens?.text = "%d".format(h1)
                b.firstUnits?.text = "%d".format(h2)
                b.secondTens?.text = "%d".format(m1)
                b.secondUnits?.text = "%d".format(m2)
                b.thirdTens?.text = "%d".format(s1)
                b.thirdUnits?.text = "%d".format(s2)
            }
        }
    }

    suspend fun startTimer(targetTimeMillis: Long) {
        targetTime = targetTimeMillis
        expired = false
        // Removing the queued tick first keeps a runnable posted for an earlier target from
        // running next to the new one.
        tickRunnable?.let { handler?.removeCallbacks(it) }
        updateDisplay(0,0,0,0,0,0)
        // running is set only after this IO step returns, so a tick called before then returns at
        // once.
        withContext(Dispatchers.IO, RemainingTimeSync(this@CountdownTimer, null) as suspend CoroutineScope.() -> Unit)
        running = true
        withContext(Dispatchers.Main) {
            HandlerDelayCoroutine(this@CountdownTimer)
        }
    }

    suspend fun setupYearCountdown() {
        expired = false
        tickRunnable?.let { handler?.removeCallbacks(it) }
        updateDisplay(0,0,0,0,0,0)
        withContext(Dispatchers.IO, RemainingTimeSync(this@CountdownTimer, null) as suspend CoroutineScope.() -> Unit)
        // Target is 23:59:59 on November 6 of the current year, shifted by the time offset
        val zone = ZoneId.systemDefault()
        val currentYear = Year.now().value
        // The year comes from the clock, so once this moment has passed in the current year diff
        // is negative and tick shows all zeros.
        val end = LocalDateTime.of(currentYear, 11, 6, 23, 59, 59).atZone(zone).toInstant().toEpochMilli()
        targetTime = end + offsetMillis
        running = true
        withContext(Dispatchers.Main) {
            HandlerDelayCoroutine(this@CountdownTimer)
        }
    }

    fun tick() {
        if (!running) return
        val now = System.currentTimeMillis() + offsetMillis
        val diff = targetTime - now
        if (mode == 0) {
            if (diff <= 0) {
                updateDisplay(0, 0, 0, 0, 0, 0)
                expired = false
            } else {
                // Under 100 minutes mode 0 shows minutes, seconds and a random pair: diff 125000
                // gives minutes 2, seconds 5, digits 0,2,0,5 and then two random digits. From 100
                // minutes up it shows days, hours and minutes.
                if (diff / 60000 <= 99) {
                    val minutes = (diff / 60000).toInt()
                    val seconds = ((diff % 60000) / 1000).toInt()
                    // The last two digits only flicker randomly
                    val ms = Random.nextInt(0, 100)
                    updateDisplay(minutes / 10, minutes % 10, seconds / 10, seconds % 10, ms / 10, ms % 10)
                } else {
                    var totalDays = (diff / (1000 * 60 * 60 * 24)).toInt()
                    val hours = ((diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toInt()
                    val minutes = ((diff % (1000 * 60 * 60)) / (1000 * 60)).toInt()
                    // More than 99 days is clamped to show 99 days 23 hours 59 minutes.
                    if (totalDays > 99) {
                        totalDays = 99
                        updateDisplay(totalDays / 10, totalDays % 10, 23 / 10, 23 % 10, 59 / 10, 59 % 10)
                    } else {
                        updateDisplay(totalDays / 10, totalDays % 10, hours / 10, hours % 10, minutes / 10, minutes % 10)
                    }
                }
            }
        } else if (diff <= 0) {
            updateDisplay(0, 0, 0, 0, 0, 0)
            expired = false
        } else if (diff <= 99 * 60 * 1000) {
            // Up to 99 minutes (5,940,000 ms) other modes show minutes, seconds and hundredths:
            // diff 61230 gives 0,1,0,1,2,3.
            val minutes = (diff / 60000).toInt()
            val seconds = ((diff % 60000) / 1000).toInt()
            val ms = ((diff % 1000) / 10).toInt()
            updateDisplay(minutes / 10, minutes % 10, seconds / 10, seconds % 10, ms / 10, ms % 10)
        } else if (diff < 99 * 60 * 60 * 1000) {
            // Below 99 hours (356,400,000 ms) the groups are hours, minutes and seconds: diff
            // 7384000 gives 0,2,0,3,0,4.
            val hours = (diff / (1000 * 60 * 60)).toInt()
            val minutes = ((diff % (1000 * 60 * 60)) / (1000 * 60)).toInt()
            val seconds = ((diff % (1000 * 60)) / 1000).toInt()
            updateDisplay(hours / 10, hours % 10, minutes / 10, minutes % 10, seconds / 10, seconds % 10)
        } else {
            // From 99 hours up the groups are days, hours and minutes, with the same 99-day clamp
            // as mode 0.
            var totalDays = (diff / (1000 * 60 * 60 * 24)).toInt()
            val hours = ((diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toInt()
            val minutes = ((diff % (1000 * 60 * 60)) / (1000 * 60)).toInt()
            if (totalDays > 99) {
                totalDays = 99
                updateDisplay(totalDays / 10, totalDays % 10, 23 / 10, 23 % 10, 59 / 10, 59 % 10)
            } else {
                updateDisplay(totalDays / 10, totalDays % 10, hours / 10, hours % 10, minutes / 10, minutes % 10)
            }
        }
    }
}
