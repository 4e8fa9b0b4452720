package com.pack.deeply.words.pages.activity

import android.os.Bundle

/**
 * The wb_finish_load event: how the page's load ended, whether the page itself said so
 * ([viaBridge]), whether the screen was in front, and the load's time in ms since [timestamp].
 */
class FinishLoadParams(
    private val success: Boolean,
    private val code: Int,
    private val message: String,
    private val viaBridge: Boolean,
    private val foreground: Boolean,
    private val timestamp: Long,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("success", success)
        bundle.putInt("code", code)
        bundle.putString("message", message)
        bundle.putBoolean("via_bridge", viaBridge)
        bundle.putBoolean("foreground", foreground)
        bundle.putLong("load_time", System.currentTimeMillis() - timestamp)
    }
}
