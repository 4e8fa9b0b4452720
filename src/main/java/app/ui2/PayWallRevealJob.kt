package app.ui2

import android.view.View
import bindings.ActivityPayWallBinding
import com.pack.deeply.words.pages.activity.PayWallActivity

class PayWallRevealJob(private val activity: PayWallActivity) {
    suspend fun run() {
        kotlinx.coroutines.delay(100)
        var index = 0
        // Waits 100 ms plus one second per countdownSeconds before showing the close button. For
        // example, 3 gives about 3.1 s.
        while (index < activity.countdownSeconds) {
            index++
            kotlinx.coroutines.delay(1000)
        }
        (activity.binding as ActivityPayWallBinding?)?.closeIv?.visibility = View.VISIBLE
    }
}
