package app.ui2

import app.network.NodeStore
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import operation.OperationConfigManager

/**
 * Cold-start coroutine of the launch screen: starts the background launch work,
 * reports the cold start and, unless a connection is already active, loads the VIP data.
 */
class LaunchCoroutine2(private val activity: LaunchActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Main suspending entry point for launch coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val sessionRef = activity.launchSession
        // Only cold starts run this work.
        if (!sessionRef.isColdStart) return
        // Started as a separate child so its delays do not hold up the report and VIP load below.
        scope.launch(block = LaunchDelayLambda())
        OperationConfigManager.report("cold_start")
        val prefs = e_2.i()
        // With a connection already active, the VIP load is skipped but the flow is still
        // notified.
        if (prefs.getBoolean("user_curr_connect_state", false)) {
            NodeStore.notifyRefresh()
            return
        }

        try {
            LaunchActivity.loadVipGroupAndReport(activity)
        } catch (e: Exception) {
            // Loading failures are ignored; the launch continues.
        } finally {
            // Runs whether or not the VIP load throws, so the flow is always notified past this
            // point.
            NodeStore.notifyRefresh()
        }
    }
}
