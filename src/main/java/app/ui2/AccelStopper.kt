/*
 * Sets the animator to DISCONNECTING, then to IDLE two seconds later unless the coroutine is
 * cancelled first.
 */
package app.ui2

/** 切到 STOPING，2s 后切到 IDLE。 */
suspend fun com.pack.deeply.words.pages.activity.SpeedAnimTestActivity.stopAccel() {
    animator.updateState(app.connection.stage.AccelState.DISCONNECTING)
    kotlinx.coroutines.delay(2000)
    animator.updateState(app.connection.stage.AccelState.IDLE)
}
