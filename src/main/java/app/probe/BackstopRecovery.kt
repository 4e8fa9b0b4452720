package app.probe

import app.vpn.tunnel.ProxyGuard

/**
 * Whether the local proxy has been seen working since its last cooldown: ProxyGuard arms a
 * cooldown after repeated failures, and NetworkTimingListener clears it on the first answer that
 * comes through the proxy. QueryNodesBody asks the backstop nodes only while this holds.
 */
object BackstopRecovery {
    fun isProven(): Boolean = synchronized(ProxyGuard) { ProxyGuard.cooldownUntil == 0L }
}
