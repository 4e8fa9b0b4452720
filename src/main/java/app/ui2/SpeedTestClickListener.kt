package app.ui2

import android.view.View
import app.connection.stage.AccelState
import com.pack.deeply.words.pages.activity.SpeedAnimTestActivity

/**
 * The four buttons of the animation test screen, each moving the stage animation to one state:
 * 0 starting (the first connecting step), 1 started (connected), 2 stop (disconnecting) and any
 * other index reset (idle).
 */
class SpeedTestClickListener(
    private val activity: SpeedAnimTestActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.animator.setState(
            when (index) {
                0 -> AccelState.PEEKING
                1 -> AccelState.OPTIMIZED
                2 -> AccelState.DISCONNECTING
                else -> AccelState.IDLE
            }
        )
    }
}
