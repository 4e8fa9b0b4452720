/*
 * Starts the data plane for one node through ProxyRuntime, passing the service's current attemptId
 * as the expected attempt, and returns that call's Result.
 */
package app.probe

import app.vpn.engine.ProxyRuntime
import com.pack.deeply.words.xray.XrayVpnService

class NodeProbeJob(
    private val service: XrayVpnService,
    private val nodeId: String,
    private val sourceTag: String,
) {

    suspend operator fun invoke(): Result<Long> {
        return ProxyRuntime.startDataPlane(
            service = service,
            profileId = nodeId,
            sourceTag = sourceTag,
            expectedAttemptId = service.attemptId,
        )
    }
}
