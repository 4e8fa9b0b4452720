/*
 * Picks one node to connect to for the current group and returns it together with the pool of
 * candidates. Servers come from NodeStore for the fast group and from ServerState otherwise; they
 * are parsed and deduplicated, then any pending failure recorded by NodeFailureTracker is consumed
 * to exclude the last node. The pool is narrowed in stages, first by excluded ids and then by ids
 * FailTimestampStore reports as failed, and each stage falls back to its input if it would become
 * empty. The pick prefers GroupRegistry's cached nodes ordered by delay, then nodes with a usable
 * measured delay from ServerRegistry, and otherwise takes a random node.
 */
package app.probe

import app.async.ServerState
import app.network.NodeStore

/**
 * NodeSelector：负责“从节点列表里挑一个可用节点”。
 *
 * 选择规则：
 * 1) 只在“可用节点池”里选择（剔除已排除的节点和已记录失败的节点）
 * 2) 候选排序：优先快速节点缓存中的节点（按延迟排序），其次已测速可用的节点（按延迟升序）
 * 3) 连接时排除上次连接失败的节点
 *
 * 节点分组：
 * - "fast" 分组从 NodeStore 获取可用服务器
 * - 其他分组使用 ServerState 中的服务器列表
 */
object NodeSelector {

    /**
     * 选择节点（通用入口）：返回“可用节点池 + 第一选”。
     */
    suspend fun selectNode(attemptId: String): SelectionResult? {
        // 获取当前分组代码
        // Get current group code
        val groupCode = GroupRegistry.normalizeGroup(ServerState.connectionInfo.second)

        val servers = if (GroupRegistry.normalizeGroup(ServerState.connectionInfo.second) == "fast") {
            NodeStore.getAvailableServers()
        } else {
            // With an empty server list the current server alone is used, and servers without any
            // config entries are dropped either way.
            val list = if (ServerState.serverList.isNotEmpty()) ServerState.serverList else listOf(ServerState.currentServer)
            list.filter { it.serverConfigList.isNotEmpty() }
        }

        servers.forEach { it.serverConfigList.size }

        // 2) 解析节点并按 id 去重
        val parsed = ProxyConfigParser.parseAllServers(servers)
        // Keeps the first node for each id, so later duplicates from other servers are ignored.
        val parsedNodes = parsed.nodes.distinctBy { it.id }
        parsed.nodes.size
        parsedNodes.size

        val shortAttempt = attemptId.takeIf { it.isNotBlank() && it != "unknown" }?.take(8) ?: "unknown"
        "连接链路[attempt=$shortAttempt]"
        if (groupCode != "fast") {
            if (ServerState.initialized) "group:$groupCode" else ServerState.currentServer.code
        }
        if (parsed.errors.isNotEmpty()) {
        }

        // 3) 检查是否需要排除上次连接失败的节点
        val excludedNodeId = synchronized(NodeFailureTracker) {
            val pendingFailure = NodeFailureTracker.pendingFailure
            val lastNodeId = NodeFailureTracker.lastNodeId
            val lastGroupCode = NodeFailureTracker.lastGroupCode
            NodeFailureTracker.pendingFailure = false // 重置标记

            // 只有在以下条件下才排除节点：
            // 1. 确实发生了连接失败
            // 2. 上次失败的节点存在
            // 3. 上次失败时的分组与当前分组相同
            // 4. 节点数大于 1
            if (pendingFailure && lastNodeId != null && lastGroupCode == groupCode) {
                val total = parsedNodes.size
                // A group with a single node never has it excluded, so there is still something to
                // connect to; with 3 nodes the failed one is added to the exclusion set.
                if (total > 1) {
                    NodeFailureTracker.excludedNodeIds.add(lastNodeId) // 标记为已排除
                    lastNodeId
                } else {
                    null
                }
            } else {
                null
            }
        }
        // 4) 从快速节点缓存中移除被排除的节点
        if (excludedNodeId != null) {
            // Runs before the cache is read below, so the failed node can't come back through the
            // cached pool.
            GroupRegistry.removeNode(excludedNodeId)
        }

        // 5) 无可用节点：直接返回 null
        if (parsedNodes.isEmpty()) return null

        // 6) 剔除已排除的节点
        val connLayerBlocked = parsedNodes.filter {
            NodeFailureTracker.isExcluded(it.id)
        }
        val connLayerBlockedIds = connLayerBlocked.mapTo(HashSet()) { it.id }
        var poolAfterConn = parsedNodes.filter { it.id !in connLayerBlockedIds }

        // 全部被排除时回退到全部节点
        if (poolAfterConn.isEmpty()) {
            // If every node is excluded, for example both nodes of a 2-node group after two
            // failures, all nodes stay eligible rather than none.
            poolAfterConn = parsedNodes
        }

        // 7) 剔除已记录失败的节点，全部失败时回退
        val neverFailed = poolAfterConn.filter { FailTimestampStore.isNodeFailed(it.id) }
        val neverFailedIds = neverFailed.mapTo(HashSet()) { it.id }
        var poolAfterNever = poolAfterConn.filter { it.id !in neverFailedIds }

        if (poolAfterNever.isEmpty()) {
            poolAfterNever = poolAfterConn
        }

        // 8) 如果已经有测速结果：优先选择“已验证可用”的节点，并按延迟升序排序。
        val verifiedMap = ServerRegistry.snapshot()

        // A node counts as verified only with a recorded delay from 1 to 9998; a missing entry
        // reads as 0 and is left out, so 120 passes while 0 and 9999 do not.
        val verifiedNodes = poolAfterNever.filter { node ->
            val entry = verifiedMap[node.id]
            val delay = entry?.delayMillis ?: 0
            delay >= 1 && delay < 9999
        }

        // Excluded nodes are filtered again because the fallback above may have put them back into
        // the pool.
        val verifiedSorted = verifiedNodes
            .filter { !NodeFailureTracker.isExcluded(it.id) }
            .sortedWith(compareBy { verifiedMap[it.id]?.delayMillis ?: Int.MAX_VALUE })

        // 已排除的节点数
        val excludedCount = parsedNodes.count { NodeFailureTracker.isExcluded(it.id) }
        // 延迟为 0 的节点数
        val failCount = parsedNodes.count { node ->
            (verifiedMap[node.id]?.delayMillis ?: 0) == 0
        }
        // 延迟为 9999 的节点数
        val timeoutCount = parsedNodes.count { node ->
            (verifiedMap[node.id]?.delayMillis ?: 0) == 9999
        }
        val nodeMap = GroupRegistry.getNodes(groupCode).associateBy{ it.nodeId }
        val filteredNodes = poolAfterNever.filter { it.id in nodeMap }
        // Only pool nodes present in the group's cache take part, sorted by the cache's delay in
        // ascending order.
        val poolSorted = filteredNodes.sortedWith(compareBy { nodeMap[it.id]?.delayMillis ?: Int.MAX_VALUE} )
        var sourceOfConfirmedNodes = poolSorted
        if (sourceOfConfirmedNodes.isEmpty()) {  // 缓存池为空：优先已测速的节点，否则使用整个可用节点池
            sourceOfConfirmedNodes =
                if (verifiedSorted.isNotEmpty()) verifiedSorted
                else poolAfterNever
        }
        // The pool can't be empty here because parsedNodes is non-empty and every filter falls
        // back, so random() always has a node; the first entry is taken whenever a sorted list
        // supplied the source.
        val chosen = if (poolSorted.isNotEmpty() || verifiedSorted.isNotEmpty()) sourceOfConfirmedNodes.first() else sourceOfConfirmedNodes.random()
        // Follows the same order as the choice above: cache pool, then measured nodes, then
        // random.
        val chosenReason = when {
            poolSorted.isNotEmpty() -> "gsdk_pool"
            verifiedSorted.isNotEmpty() -> "gsdk_probe_passed"
            else -> "gsdk_random"
        }
        val verifiedDelay = verifiedMap[chosen.id]?.delayMillis

        // Candidates are the filtered pool in parse order, not the sorted list the node was taken
        // from.
        return SelectionResult(
            node = chosen,
            candidates = poolAfterNever,
            parseErrors = parsed.errors,
            selectionType = chosenReason,
            groupCode = groupCode
        )
    }
}
