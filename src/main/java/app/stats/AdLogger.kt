package app.stats

import com.bumptech.glide.e_2
import prefs.PrefsReader
import time.TimeUtils

/** Counts the full-screen ads shown today, which the daily show limit (e_2.p) reads. */
object AdLogger {
    fun onAdShown() {
        val prefs = e_2.i()
        val now = System.currentTimeMillis()
        // A new day starts the count again.
        val shown = if (TimeUtils.isSameDay(now, PrefsReader.readLong(0L, prefs, "show_last_time"))) {
            prefs.getInt("today_show_amount", 0)
        } else {
            0
        }
        prefs.putInt("today_show_amount", shown + 1)
        prefs.putLong("show_last_time", now)
    }
}
