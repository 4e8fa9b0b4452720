package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** The wb_mannal event (back pressed): seconds on the screen, and whether the page had shown. */
class ManualParams(
    private val staySeconds: Double,
    private val ctx: WorldCupLocalWebActivity,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putDouble("stay_time", staySeconds)
        bundle.putBoolean("display_ready", ctx.displayReady)
    }
}
