/*
 * Switches the test activity's speed animator to the IDLE acceleration state.
 */
package app.ui2

import app.connection.stage.AccelState
import com.pack.deeply.words.pages.activity.SpeedAnimTestActivity

class SpeedAnimIdleSetter(private val activity: SpeedAnimTestActivity) {

    suspend fun run() {
        activity.animator.updateState(AccelState.IDLE)
    }

}
