/*
 * Runs a NodeProbeJob for one node on the IO dispatcher and returns its Result unchanged.
 */
package app.probe

import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NodeProbeLauncher(
    private val service: XrayVpnService,
    private val nodeId: String,
    private val sourceTag: String,
) {
    suspend operator fun invoke(): Result<Long> = withContext(Dispatchers.IO) {
        NodeProbeJob(service, nodeId, sourceTag).invoke()
    }
}
