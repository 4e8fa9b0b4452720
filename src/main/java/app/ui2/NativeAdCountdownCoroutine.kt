/*
 * Counts down on a native ad screen: after 500 ms it shows 3 s, 2 s and 1 s, one second apart,
 * with the close icon hidden, then hides the countdown text and shows the close icon.
 */
package app.ui2

import app.binding.NativeAdBinding
import com.pack.deeply.words.pages.activity.NativeAdActivity
import android.view.View
import kotlinx.coroutines.delay

suspend fun nativeAdCountdown(activity: NativeAdActivity) {
    delay(500)
    var remaining = 3
    while (remaining > 0) {
        (activity.binding as NativeAdBinding?)?.countDownTv?.text = "$remaining s"
        (activity.binding as NativeAdBinding?)?.closeIv?.visibility = View.GONE
        (activity.binding as NativeAdBinding?)?.countDownTv?.visibility = View.VISIBLE
        remaining--
        delay(1000)
    }
    (activity.binding as NativeAdBinding?)?.countDownTv?.visibility = View.GONE
    (activity.binding as NativeAdBinding?)?.closeIv?.visibility = View.VISIBLE
}
