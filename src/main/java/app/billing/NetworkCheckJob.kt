/*
 * Probes a list of URLs in up to two rounds to check whether the current node reaches the network,
 * then reports the outcome as analytics events. run only probes while ServiceStatus reports
 * started and ServerState.sessionKey still matches the node's connectTag, and it checks both again
 * after probing; any mismatch goes through reportSkipped. On success it sets stored flags and
 * sends net_success and net_result. On failure it marks the node failed, stores a fail timestamp,
 * removes the node from GroupRegistry, sends net_failed and cf2_net_result, and asks
 * XrayVpnService to fail over. cf2NetResultParams builds the cf2_net_result bundle for both the
 * skip path and the failure path.
 */
package app.billing

import android.content.Intent
import android.os.Bundle
import app.ads.AdNetworkBundleBuilder
import app.async.ServerState
import app.bootstrap.ActionDispatcher
import app.probe.ExpiryFilter
import app.probe.FailTimestampStore
import app.probe.GroupRegistry
import app.probe.NetworkUtils
import app.probe.NodeFailureTracker
import app.probe.ServiceStatus
import app.probe.VpnManager
import app.work.AppContextHolder
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.xray.XrayVpnService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * One job checks one node for one attempt, and attemptKey is passed into each event the job sends.
 */
class NetworkCheckJob(
    private val node: NetStateReportContext,
    private val checker: NetworkProbe,
    private val attemptKey: String
) {
    companion object {
        /**
         * Sends two events in order: net_skipped carrying the raw reason, then cf2_net_result with
         * result skip and a collapsed fail reason.
         */
        fun reportSkipped(node: NetStateReportContext, attemptKey: String, reason: String) {
            NetworkProbe().apply {
                register("net_skipped",
                    OutboundValidator(node, reason, attemptKey, 1)
                )
            }.dispatch()

            // For example, connection_switched_before_check becomes switched, while
            // disconnected_during_check and no_physical_network both become user_cancel.
            val failReason = when {
                reason.contains("switched") -> "switched"
                else -> "user_cancel"
            }

            val adDispatch = ActionDispatcher(
                3,
                attemptKey,
                reason
            )

            NetworkProbe().apply {
                register(
                    "cf2_net_result",
                    cf2NetResultParams(node.attemptId, "skip", failReason, adDispatch)
                )
            }.dispatch()
        }

        // Fills the common "cf2_net_result" parameters, then lets the extra builder add its own.
        internal fun cf2NetResultParams(
            attemptId: String,
            result: String?,
            failReason: String?,
            extra: ((Bundle) -> Any?)?
        ): (Bundle) -> Unit = { bundle ->
            if (attemptId.isNotBlank()) {
                // A blank attempt id leaves the attempt_id key out of the bundle instead of
                // writing an empty string.
                bundle.putString("attempt_id", attemptId)
            }
            if (result != null) {
                // result is written whenever it is non-null, even if blank; extra runs after all
                // three puts, so any key it writes replaces one set here.
                bundle.putString("result", result)
            }
            if (failReason != null && failReason.isNotBlank()) {
                // A null or blank reason is dropped the same way, so the key is simply absent.
                bundle.putString("fail_reason", failReason)
            }
            extra?.invoke(bundle)
        }
    }

    /**
     * Both guards are checked before and after probing because probing suspends and the connection
     * can stop or switch meanwhile; a result is only reported for the connection it was measured
     * on.
     */
    suspend fun run() {
        if (!ServiceStatus.isStarted()) {
            reportSkipped(node, attemptKey, "disconnected_before_check")
            return
        }

        if (ServerState.sessionKey != node.connectTag) {
            reportSkipped(node, attemptKey, "connection_switched_before_check")
            return
        }

        val failDetails = ArrayList<String>()
        var successResult = false
        // Timing stays at -1 values and the host stays empty only if no probe runs; otherwise both
        // hold the last probe made, successful or not.
        var lastTiming = ProbeTiming(-1L, -1L, -1L, -1L, -1L)
        var lastProbeUrl = ""

        // ── two probe rounds ──────────────────────────────────────
        rounds@ for (round in 1 until 3) {
            for (url in NetworkProbe.probeUrls) {
                // Leaving both loops here reports nothing by itself; the guards after the loop
                // test the same conditions and report the skip.
                if (!ServiceStatus.isStarted() ||
                    ServerState.sessionKey != node.connectTag
                ) break@rounds

                val outcome = NetworkProbe.probeUrl(url)
                lastTiming = outcome.timing
                // Stores the value from classifyProbeHost, not the full URL, so probe_url in later
                // events carries that value.
                lastProbeUrl = NetworkProbe.classifyProbeHost(url)

                if (outcome.success) {
                    successResult = true
                    break
                }
                val host = NetworkProbe.classifyProbeHost(url)
                // Each failure adds one host:reason entry; two hosts failing in both rounds give
                // four entries, joined with semicolons below.
                failDetails.add("$host:${outcome.reason}")
            }
            // The 1000 ms pause only separates a failed first round from the second; no pause
            // follows the last round.
            if (round == 1 && !successResult) delay(1000)
            if (successResult) break
        }

        // An empty failure list, for example when probeUrls is empty, falls back to timeout, which
        // is later classified as all_timeout.
        val failDetail = failDetails.joinToString(";").ifBlank { "timeout" }

        // ── post-check guards ─────────────────────────────────────
        if (!ServiceStatus.isStarted()) {
            reportSkipped(node, attemptKey, "disconnected_during_check")
            return
        }

        if (ServerState.sessionKey != node.connectTag) {
            reportSkipped(node, attemptKey, "connection_switched_during_check")
            return
        }

        // ── handle result ─────────────────────────────────────────
        if (successResult) {
            // user_is_net is only ever set to true here, so the debugSink dispatch happens only on
            // the first successful check while the flag is unset.
            if (!e_2.i().getBoolean("user_is_net", false)) {
                e_2.i().putBoolean("user_is_net", true)
                NetworkProbe().dispatch(NetworkProbe.debugSink)
            }

            e_2.i().putBoolean("record_net_success", true)

            NetworkProbe().apply {
                register("net_success",
                    ActionDispatcher(2, node, attemptKey)
                )
            }.dispatch()

            // help_us_grow_flag follows the latest completed check: true here and false on
            // failure, while skipped checks leave it unchanged.
            e_2.i().putBoolean("help_us_grow_flag", true)

            val a = node.attemptId
            val p = attemptKey
            EventSink.reportEvent("net_result", a, "ok") { data ->
                data.putString("protocol", node.protocol)
                data.putString("network", p)
                data.putString("selection_type", node.selectionType)
                data.putString("probe_url", lastProbeUrl)
                data.putInt("dns_ms", lastTiming.dnsMs.toInt())
                data.putInt("tcp_ms", lastTiming.tcpMs.toInt())
                data.putInt("tls_ms", lastTiming.tlsMs.toInt())
                data.putInt("ttfb_ms", lastTiming.ttfbMs.toInt())
                data.putInt("total_ms", lastTiming.totalMs.toInt())
            }
        } else {
            // A failure with no usable network is reported as a skip and returns before the node
            // is marked failed or removed.
            if (!NetworkUtils.hasUsableNetwork()) {
                reportSkipped(node, attemptKey, "no_physical_network")
                return
            }

            // The tag is read once and reused for the failure tracker, the timestamp store and
            // GroupRegistry; a blank tag skips all three.
            val connectTagSnapshot = node.connectTag
            if (connectTagSnapshot.isNotBlank()) {
                NodeFailureTracker.onNodeFailed(
                    connectTagSnapshot,
                    "net_fail:$failDetail"
                )
                // record when this node failed and prune stale entries
                val now = System.currentTimeMillis()
                if (connectTagSnapshot.isNotBlank()) {
                    // Holding FailTimestampStore.lock makes the load, update, prune and save one
                    // step for all code that takes the same lock, so concurrent failures do not
                    // overwrite each other's timestamps.
                    synchronized(FailTimestampStore.lock) {
                        val timestamps = FailTimestampStore.loadTimestamps("ufo_node_netfail_ts")
                        timestamps[connectTagSnapshot] = now
                        timestamps.entries.removeAll(ExpiryFilter(now, 7200000L))
                        FailTimestampStore.saveTimestamps("ufo_node_netfail_ts", timestamps)
                    }
                }
                GroupRegistry.removeNode(connectTagSnapshot)
            }

            NetworkProbe().apply {
                register("net_failed",
                    OutboundValidator(node, failDetail, attemptKey, 0)
                )
            }.dispatch()

            e_2.i().putBoolean("help_us_grow_flag", false)

            val a = node.attemptId
            val p = attemptKey
            val f = failDetail

            // The order of checks decides ties: if any entry contains http:5, the result is
            // http_5xx, even when other entries contain http:4 or timeout.
            val failReason = when {
                f.contains("http:5") -> "http_5xx"
                f.contains("http:4") -> "http_4xx"
                f.contains("timeout") -> "all_timeout"
                else -> "other"
            }

            // The bundle gets the attempt id, fail and the classified reason first, then
            // AdNetworkBundleBuilder is invoked with it, holding the node, attemptKey, the full
            // detail, and the last host and timing in Ref.ObjectRef holders.
            NetworkProbe().apply {
                register(
                    "cf2_net_result",
                    cf2NetResultParams(a, "fail", failReason,
                        AdNetworkBundleBuilder(node, p, f, Ref.ObjectRef<String>().apply { element = lastProbeUrl }, Ref.ObjectRef<ProbeTiming>().apply { element = lastTiming }))
                )
            }.dispatch()

            // ask the VPN service to fail over away from this node
            val expectedNodeId = node.connectTag
            // The reason carries the full detail string, for example net_failed:timeout when no
            // failure entry was recorded.
            val failoverReason = "net_failed:$failDetail"
            val application: SoApplication = AppContextHolder.getApplication()
            // As with the node bookkeeping above, no failover intent is sent when the tag is
            // blank.
            if (expectedNodeId.isNotBlank()) {
                val intent = Intent(application, XrayVpnService::class.java)
                    .setAction("com.pack.deeply.words.xray.action.FAILOVER")
                    .putExtra("com.pack.deeply.words.xray.extra.NODE_ID", expectedNodeId)
                    .putExtra("com.pack.deeply.words.xray.extra.FAILOVER_REASON", failoverReason)
                VpnManager.tryStartService(application, intent)
            }
        }
    }
}
