package app.probe

import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun XrayVpnService.stopVpnTask(
    stopJob: Job?,
    jobId: String,
    appName: Boolean
) {
    if (stopJob != null) {
        // Lets the earlier stop job finish on its own, waiting 5 s at most; unlike restart, it is
        // not cancelled.
        withTimeoutOrNull(5000) { joinJobTask(stopJob) }
    }

    val acquired = withTimeoutOrNull(8000) {
        connectivityProbeTask()
    }
    if (acquired != true) {
        // The lifecycle mutex could not be acquired in time: tear down in the background.
        NodeSpeedMonitor.generation++
        val cleanupJob = XrayVpnService.serviceScope.launch { tearDown("mutex_timeout:$jobId") }
        // Stores the background cleanup as the service's stop job.
        XrayVpnService.stopJob = cleanupJob
        setStatus(ConnectionState.Failed, "stop mutex timeout:$jobId")
        finalizeStop(jobId)
        return
    }

    // The lifecycle mutex is held from here on and released when stopping is done.
    try {
        // Already stopped: only finalize, unless appName forces a full teardown.
        if (status == ConnectionState.Stopped && !appName) {
            finalizeStop(jobId)
            return
        }

        setStatus(ConnectionState.Stopping, jobId)
        // Runs in its own scope; teardown does not wait for it.
        NodeProbeScheduler.scope.launch { StopProbeJob(jobId).run() }

        val success = tearDown(jobId)
        setStatus(if (success) ConnectionState.Stopped else ConnectionState.Failed, jobId)
        finalizeStop(jobId)
    } finally {
        lifecycleMutex.unlock()
    }
}
