package app.ui2

import app.probe.NodeSpeedMonitor
import com.pack.deeply.words.pages.activity.ConnectStartedActivity

internal class ConnectCollectCoroutine(private val activity: ConnectStartedActivity) {

    suspend fun run() {
        // Suspends while resultFlowAlias emits and passes each value to ConnectFlowCollector.
        NodeSpeedMonitor.resultFlowAlias.collect(ConnectFlowCollector(activity, 1))
    }
}
