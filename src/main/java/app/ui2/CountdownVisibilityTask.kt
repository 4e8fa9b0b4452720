package app.ui2

import android.view.View
import kotlinx.coroutines.delay

suspend fun CountdownVisibilityTask(activity: com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity) {
    delay(100L)
    // With countdownSeconds 3, the view appears after about 3.1 s; zero or less skips the wait.
    var i = 0
    // The limit is read again on every tick
    while (i < activity.countdownSeconds) {
        i++
        delay(1000L)
    }
    val binding = activity.binding as app.binding.PremiumBinding2?
    if (binding != null) {
        binding.closeIv.visibility = View.VISIBLE
    }
}
