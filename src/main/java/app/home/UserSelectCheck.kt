package app.home

import app.network.NodeStore
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the "connect"/"user_select" check on the node store; any failure
 * counts as `false`.
 */
    internal suspend fun userSelectCheck(): Boolean = runCatching {
        // runCatching also catches CancellationException, so it is rethrown below.
        NodeStore.refreshServers("connect", "user_select")
    }.getOrElse { if (it is CancellationException) throw it; false }
