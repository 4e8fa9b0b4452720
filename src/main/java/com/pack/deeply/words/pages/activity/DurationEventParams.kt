package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** wb_mannal (kind 1): the seconds from the screen's creation until Back, and whether the page was ready. */
class DurationEventParams(private val elapsedSec: Double, private val activity: WorldCupWebActivity, private val kind: Int) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            1 -> {
                bundle.putDouble("duration", elapsedSec)
                bundle.putBoolean("ready", activity.readyRecorded)
            }
            else -> throw IllegalArgumentException("DurationEventParams($kind)")
        }
    }
}
