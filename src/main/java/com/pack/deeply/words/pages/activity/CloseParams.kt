package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** The wb_close event: ms on the screen, ms since the page showed ([webStayMs]), and what closed it. */
class CloseParams(
    private val ctx: WorldCupLocalWebActivity,
    private val closeTime: Long,
    private val createdAt: Long,
    private val webStayMs: Long,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putLong("stay_time", closeTime - createdAt)
        bundle.putLong("web_stay_time", webStayMs)
        bundle.putString("close_source", ctx.closeSource)
    }
}
