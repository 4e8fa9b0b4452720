package app.ui2

/** 切到 STOPING，2s 后切到 IDLE。 */
suspend fun com.pack.deeply.words.pages.activity.SpeedAnimTestActivity.stopAccel() {
    accelController.setState(app.connection.stage.AccelState.STOPING)
    // Cancelling during this delay leaves the state at STOPING, never IDLE.
    kotlinx.coroutines.delay(2000)
    accelController.setState(app.connection.stage.AccelState.IDLE)
}
