package app.probe

import java.util.concurrent.ConcurrentHashMap

/**
 * 节点失败跟踪器：记录当前连接的节点，在其连接失败时做标记，供下次选节点时排除。
 *
 * 简化逻辑：
 * - 不区分错误类型，只要当前节点失败就标记
 */
object NodeFailureTracker {

    /** 上次连接的节点ID（连接失败时用于下次排除） */
    @JvmField
    var lastNodeId: String? = null

    /** 上次连接时的分组代码（用于判断分组是否改变） */
    @JvmField
    var lastGroupCode: String? = null

    /**
     * 是否有待处理的连接失败（下次选节点时读取并重置）
     */
    @JvmField
    var pendingFailure: Boolean = false

    /** 屏蔽节点列表 */
    @JvmField
    val excludedNodeIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    /**
     * 检查节点是否已被排除
     * @param nodeId 节点ID
     * @return 是否已被排除
     */
    @JvmStatic
    fun isExcluded(nodeId: String): Boolean = excludedNodeIds.contains(nodeId)

    /**
     * 标记当前落地失败（简化版：不区分错误类型，统一认为节点挂了）
     * @param expectedNodeId 当前节点ID
     * @param reason 失败原因（当前未使用）
     */
    @Synchronized
    fun onNodeFailed(expectedNodeId: String, reason: String) {
        val last = lastNodeId
        
        // 只在失败的节点就是 lastNodeId 时标记
        // 是否排除由 NodeSelector 在下次选节点时决定
        if (last == null || last != expectedNodeId) {
            return
        }

        pendingFailure = true
    }

    /**
     * 设置当前连接的节点ID和分组代码（用于连接失败时确定要排除的节点和分组）
     * @param nodeId 当前连接的节点ID
     * @param groupCode 当前连接时的分组代码
     */
    @Synchronized
    fun setCurrentNode(nodeId: String, groupCode: String) {
        // A new node clears any pending failure, so a failure only applies to the node it was
        // reported for.
        lastNodeId = nodeId
        lastGroupCode = groupCode
        pendingFailure = false
    }
}
