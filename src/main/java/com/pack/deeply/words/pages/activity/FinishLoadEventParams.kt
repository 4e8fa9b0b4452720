/*
 * Fills a finished-load event bundle from values captured when the object was built, but measures
 * the duration only when invoke runs. Only kind 1 is accepted; any other kind throws.
 */
package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** wb_finish_load (kind 1): the load's outcome and the ms from [start] until it was known. */
class FinishLoadEventParams(
    private val success: Boolean,
    private val errorCode: Int,
    private val errorMessage: String,
    private val pageLoaded: Boolean,
    private val resumed: Boolean,
    private val start: Long,
    private val kind: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            1 -> {
                bundle.putBoolean("success", success)
                bundle.putInt("code", errorCode)
                bundle.putString("message", errorMessage)
                bundle.putBoolean("page_loaded", pageLoaded)
                bundle.putBoolean("foreground", resumed)
                // If the clock reads earlier than start, the difference is negative and is
                // reported as 0 instead; for example, start 5000 and now 4800 give 0.
                bundle.putLong("duration", (System.currentTimeMillis() - start).coerceAtLeast(0L))
            }
            else -> throw IllegalArgumentException("FinishLoadEventParams($kind)")
        }
    }
}
