package app.probe

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Reports node probe results by node IP, off the probe loop (NodeProbeScheduler). */
internal object ProbeReporter {
    /** One failed report neither cancels the others nor escapes: SupervisorJob and an empty handler. */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    /** The net-test report of one probe, the node's IP as its tag. */
    suspend fun reportIp(ip: String, ping: PingResult) {
        NetTestReportJob(ip, ping).report()
    }
}
