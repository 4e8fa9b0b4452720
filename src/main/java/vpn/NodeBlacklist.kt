package vpn

import java.util.concurrent.ConcurrentHashMap

/** Nodes that failed while in use in this process, with why; failover skips them. */
object NodeBlacklist {
    private val reasons = ConcurrentHashMap<String, String>()

    fun add(nodeId: String, reason: String) {
        reasons[nodeId] = reason
    }

    fun contains(nodeId: String): Boolean = reasons.containsKey(nodeId)
}
