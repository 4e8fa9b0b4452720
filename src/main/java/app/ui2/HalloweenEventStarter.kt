package app.ui2

import com.pack.deeply.words.pages.activity.HalloweenEventActivity

class HalloweenEventStarter(
    private val activity: HalloweenEventActivity
) {
    /**
     * Does nothing when the activity's countDownTimer is null.
     */
    suspend fun start() {
        activity.countDownTimer?.start()
    }
}
