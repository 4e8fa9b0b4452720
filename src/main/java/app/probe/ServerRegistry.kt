package app.probe

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the latest NodeScore per node id in insertion order, guarded by a coroutine Mutex so
 * suspend callers never interleave reads and writes.
 */
object ServerRegistry {
    private val mutex = Mutex()
    private val servers = linkedMapOf<String, NodeScore>()

    suspend fun getServer(key: String): NodeScore? = mutex.withLock { servers[key] }
    /**
     * Overwrites any earlier score for the same id and always returns true.
     */
    suspend fun putServer(descriptor: PingResult): Boolean {
        val score = NodeScore(descriptor.node.id, descriptor.delayMillis, descriptor.error)
        mutex.withLock {
            servers[descriptor.node.id] = score
        }
        return true
    }
    suspend fun snapshot(): Map<String, NodeScore> = mutex.withLock { servers.toMap() }
}
