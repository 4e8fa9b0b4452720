/*
 * Runs one of two FAQ actions by index. Index 0 opens a fixed channel URL in a tab. Any other
 * index first records and flushes a `contact_us` event. It then opens a second channel URL when
 * the saved first country is "ru" in any letter case, and otherwise starts the feedback screen.
 */
package app.ui2

import android.content.Intent
import app.billing.NetworkProbe
import app.async.AppPrefs
import app.async.NetUtils
import com.pack.deeply.words.pages.activity.FAQPageActivity
import com.pack.deeply.words.pages.activity.FeedBackActivity

class FaqActionLambda(private val activity: FAQPageActivity, private val index: Int) : () -> Unit {
    public override fun invoke() {
        when(index) {
            0 -> {
                NetUtils.openUrlInTab(activity, "https://t.me/sample_channel")
            }
            else -> {
                val event = NetworkProbe()
                event.register("contact_us", EventBundleLambda(1))
                // The event is flushed before navigating, so it is sent whichever destination
                // follows.
                event.flushLogs()
                if (AppPrefs.getFirstCountry().equals("ru", ignoreCase = true)) {
                    NetUtils.openUrlInTab(activity, "https://t.me/sample_channel_ru")
                } else {
                    activity.startActivity(Intent(activity, FeedBackActivity::class.java))
                }
            }
        }
    }
}
