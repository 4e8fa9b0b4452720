/*
 * Thin wrappers over Libbox for checking and formatting config text, selecting an outbound, and
 * sending commands to the running service. formatConfig turns Libbox's blocking call into a
 * suspending one. Each command helper builds its own standalone command client per call, so no
 * client state is kept between calls.
 */
package io.nekohasekai.sfa

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.ktx.unwrap
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object SingBoxUtils {
    fun checkConfig(content: String) {
        Libbox.checkConfig(content)
    }

    // Resumes with the formatted content, or with "" on failure.
    suspend fun formatConfig(rawContent: String): String = suspendCancellableCoroutine { continuation ->
        runCatching {
            // Any throw from Libbox or unwrap goes to onFailure, so the continuation is resumed
            // exactly once on every path.
            val formatted = Libbox.formatConfig(rawContent).unwrap
            if (rawContent != formatted) {
                continuation.resume(formatted)
            } else {
                continuation.resume(rawContent)
            }
        }.onFailure {
            continuation.resume("")
        }
    }

    fun newStandaloneCommandClient(tag: String, itemTag: String, error: () -> Unit) {
        // Failures are swallowed; the caller only learns of them through the error callback, with
        // no exception detail.
        runCatching { Libbox.newStandaloneCommandClient().selectOutbound(tag, itemTag) }.onFailure { error() }
    }

    fun proxyDisplayType(type: String) {
        Libbox.proxyDisplayType(type)
    }

    fun serviceReload() {
        Libbox.newStandaloneCommandClient().serviceReload()
    }

    fun setGroupExpand(tag: String) {
        Libbox.newStandaloneCommandClient().setGroupExpand(tag, true)
    }
}
