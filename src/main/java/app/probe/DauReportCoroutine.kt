/*
 * Sends a vpn_dau event for a tag unless today's formatted date is already stored under the tag's
 * key, and does so while holding AppLog's lock.
 */
package app.probe

import app.ads.SimpleEventBundleBuilder
import app.billing.NetworkProbe
import com.bumptech.glide.e_2
import java.util.Date

class DauReportCoroutine(
    private val tag: String
) {
    fun invoke() {
        synchronized(AppLog) {
            val today = AppLog.dateFormat.format(Date())
            val key = "vpn_dau_reported_$tag"
            if (e_2.i().getString(key, "") == today) return@synchronized
            // Today is written before sending, so a send that fails is not retried until the date
            // changes.
            e_2.i().putString(key, today)
            runCatching {
                NetworkProbe().run {
                    register("vpn_dau", SimpleEventBundleBuilder(tag))
                    flushLogs()
                }
            }
        }
    }
}
