package app.ui2

/** 依次切换 STAGE_1 → STAGE_2 → STAGE_3 → STARTED，每段间隔 2s。 */
suspend fun com.pack.deeply.words.pages.activity.SpeedAnimTestActivity.runAccelStages() {
    // Three 2s waits, so STARTED comes 6s after STAGE_1; cancelling stops at the current stage.
    accelController.setState(app.connection.stage.AccelState.STAGE_1)
    kotlinx.coroutines.delay(2000)
    accelController.setState(app.connection.stage.AccelState.STAGE_2)
    kotlinx.coroutines.delay(2000)
    accelController.setState(app.connection.stage.AccelState.STAGE_3)
    kotlinx.coroutines.delay(2000)
    accelController.setState(app.connection.stage.AccelState.STARTED)
}
