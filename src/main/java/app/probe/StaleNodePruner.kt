/*
 * Resends stored report payloads younger than 6 hours through NetTestReporter.send. It holds
 * NetTestReporter.mutex, so two prune calls cannot interleave. It then rewrites the pending list
 * without expired or successfully sent entries.
 */
package app.probe

import kotlinx.coroutines.sync.withLock

class StaleNodePruner {
    suspend fun prune() {
        NetTestReporter.mutex.withLock {
            val nt = System.currentTimeMillis()
            // The list is read under the lock, but sending happens outside it.
            val pending = synchronized(NetTestReporter.lock) { NetTestReporter.pendingRecords() }
                .filter { nt - it.timestamp < 21_600_000L }
            // With nothing fresh to send, the stored list is still rewritten to drop expired
            // records.
            if (pending.isEmpty()) {
                synchronized(NetTestReporter.lock) {
                    NetTestReporter.savePending(NetTestReporter.pendingRecords().filter { nt - it.timestamp < 21_600_000L })
                }
                return@withLock
            }
            val succ = mutableSetOf<String>()
            for (rec in pending) {
                if (NetTestReporter.send(rec.payload)) succ.add(rec.payload)
            }
            synchronized(NetTestReporter.lock) {
                // Reloading instead of reusing pending keeps records added while sending. Matching
                // is by payload text, so any record whose text equals a sent payload is removed
                // too.
                val remaining = NetTestReporter.pendingRecords().filter {
                    nt - it.timestamp < 21_600_000L && !succ.contains(it.payload)
                }.toMutableList()
                // Keeps the last 300 entries by removing from the front, so 305 entries lose the
                // first 5.
                while (remaining.size > 300) remaining.removeAt(0)
                NetTestReporter.savePending(remaining)
            }
        }
    }
}
