package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** The wb_display_ready event: ms from [timestamp] until the page said it shows, and whether the screen was in front. */
class DisplayReadyParams(
    private val timestamp: Long,
    private val ctx: WorldCupLocalWebActivity,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putLong("ready_time", System.currentTimeMillis() - timestamp)
        bundle.putBoolean("foreground", ctx.resumed)
    }
}
