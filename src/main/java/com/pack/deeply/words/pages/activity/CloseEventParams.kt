package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** wb_close (kind 1): the ms the screen lived, the ms since the page was ready, and why it closed. */
class CloseEventParams(
    private val activity: WorldCupWebActivity,
    private val nowTime: Long,
    private val startTime: Long,
    private val readyMs: Long,
    private val kind: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            1 -> {
                bundle.putLong("duration", (nowTime - startTime).coerceAtLeast(0L))
                bundle.putLong("ready_duration", readyMs)
                bundle.putString("reason", activity.closeReason)
            }
            else -> throw IllegalArgumentException("CloseEventParams($kind)")
        }
    }
}
