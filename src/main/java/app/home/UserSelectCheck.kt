package app.home

import app.network.NodeStore

/**
 * Runs the "connect"/"user_select" check on the node store; any failure
 * counts as `false`.
 */
    internal suspend fun userSelectCheck(): Boolean = runCatching {
        // runCatching also catches CancellationException, so cancellation yields false.
        NodeStore.refreshServers("connect", "user_select")
    }.getOrDefault(false)
