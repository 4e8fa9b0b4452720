/*
 * Caps the whole probe race at 5 s and turns a timeout into false.
 */
package app.probe

import kotlinx.coroutines.withTimeoutOrNull

/**
 * 并发探活，5s 总超时；超时未决返回 false。
 */
class ProbeWithTimeout {
    suspend operator fun invoke(): Boolean {
        val probeAll = ProbeAllNodes()
        return withTimeoutOrNull(5_000) { probeAll() } ?: false
    }
}
