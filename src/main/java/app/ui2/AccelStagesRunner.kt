/*
 * Steps the test page's animator through PEEKING, FILTERING, SYNC and OPTIMIZED, waiting two
 * seconds between each; cancelling the coroutine stops it at the next delay.
 */
package app.ui2

/** 依次切换 STAGE_1 → STAGE_2 → STAGE_3 → STARTED，每段间隔 2s。 */
suspend fun com.pack.deeply.words.pages.activity.SpeedAnimTestActivity.runAccelStages() {
    animator.updateState(app.connection.stage.AccelState.PEEKING)
    kotlinx.coroutines.delay(2000)
    animator.updateState(app.connection.stage.AccelState.FILTERING)
    kotlinx.coroutines.delay(2000)
    animator.updateState(app.connection.stage.AccelState.SYNC)
    kotlinx.coroutines.delay(2000)
    animator.updateState(app.connection.stage.AccelState.OPTIMIZED)
}
