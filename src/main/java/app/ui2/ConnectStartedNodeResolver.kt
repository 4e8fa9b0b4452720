/*
 * Picks one server node from the parsed configuration and probes it, returning the ping result to
 * the coroutine's caller. Parsing, selection and probing run in sequence inside invoke, and the
 * activity is used only by probeNode.
 */
package app.ui2

import app.probe.probeNode
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 解析当前配置中的节点：优先取 id 与 sessionKey 相同的节点，否则取第一个；
 * 没有节点时返回 null，否则返回该节点的测速结果。
 */
class ConnectStartedNodeResolver(
    private val activity: ConnectStartedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> app.probe.PingResult? {
    override suspend fun invoke(scope: CoroutineScope): app.probe.PingResult? {
        val parsed = app.probe.ProxyConfigParser.parseServerConfigs(app.async.ServerState.emptyServer)
        val nodes = parsed.nodes
        // Example: for nodes [a, b], a sessionKey equal to b's id selects b; a sessionKey that
        // matches neither selects a.
        val node = nodes.firstOrNull { it.id == app.async.ServerState.sessionKey } ?: nodes.firstOrNull()
        if (node == null) {
            return null
        }
        return probeNode(activity, node)
    }
}
