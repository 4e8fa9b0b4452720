package com.pack.deeply.words.pages.activity

import android.os.Bundle
import webtrack.PageRecord
import webtrack.PageTracker

/**
 * The wb_leave event, sent when the screen goes before every tracked page loaded: how it was left,
 * ms since tracking started, and how many tracked pages failed, were loading, loaded, or were
 * never asked for.
 */
class LeaveReport(
    private val exitType: String,
    private val now: Long,
    private val tracker: PageTracker,
    private val failed: List<PageRecord>,
    private val loading: List<PageRecord>,
    private val success: List<PageRecord>,
    private val missed: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("exit_type", exitType)
        bundle.putLong("stay_time", now - tracker.startTime)
        bundle.putInt("fail_num", failed.size)
        bundle.putInt("loading_num", loading.size)
        bundle.putInt("success_num", success.size)
        bundle.putInt("miss_num", missed)
    }
}
