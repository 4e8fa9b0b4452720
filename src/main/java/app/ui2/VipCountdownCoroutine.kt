/*
 * Refreshes the VIP expiry banner once per second until its scope is cancelled. Each tick re-reads
 * the stored expiration time, so a renewal is picked up on the next second. Within the last day
 * the banner shows hours, minutes and seconds. Between one day and one week it also shows a day
 * count. At any other time it is hidden.
 */
package app.ui2

import android.graphics.Color
import android.view.View
import prefs.PrefsReader
import com.pack.deeply.words.pages.activity.PayUpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class VipCountdownCoroutine(
    private val activity: PayUpgradeActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            val preferences = com.bumptech.glide.e_2.i()
            // A missing value reads as 0, which makes `diff` negative and hides the banner.
            val expirationTime = PrefsReader.readLong(0L, preferences, "vip_expiration_time")
            val diff = expirationTime - System.currentTimeMillis()
            activity.binding?.apply {
                // Shown only during the last week before expiry
                if (diff > 0L && diff <= 604800000L) {
                    contentLayout.visibility = View.VISIBLE
                    val redColor = Color.parseColor("#FF3B30")
                    titleView.setTextColor(redColor)
                    // 86,400,000 ms is one day. At or below it the days part is dropped, so the
                    // hours stay under 24.
                    if (diff <= 86400000L) {
                        // Rounding up means 1,500 ms left shows 00:00:02 rather than 00:00:01.
                        val seconds = ((Math.ceil(diff / 1000.0) .toLong() ).coerceAtLeast(0L) )
                        val hours = seconds / 3600
                        val minutes = seconds % 3600 / 60
                        val secs = seconds % 60
                        titleView.text = String.format("%02d:%02d:%02d", hours, minutes, secs)
                    } else {
                        val seconds = ((Math.ceil(diff / 1000.0) .toLong() ).coerceAtLeast(0L) )
                        // Example: 90,061,000 ms gives 90,061 s, which is 1 day, 1 h, 1 min and 1
                        // s. The banner shows the day count followed by 01:01:01.
                        val days = seconds / 86400
                        val hours = seconds % 86400 / 3600
                        val minutes = seconds % 3600 / 60
                        val secs = seconds % 60
                        titleView.text = String.format("${days}д %02d:%02d:%02d", hours, minutes, secs)
                    }
                } else {
                    contentLayout.visibility = View.GONE
                }
            }
            // The delay is also a cancellation point, so cancelling the scope ends the loop here
            // or at the next `isActive` check.
            delay(1000L)
        }
    }
}
