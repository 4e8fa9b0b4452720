package com.pack.deeply.words.pages.activity

import android.view.View

/**
 * The posted tasks of WorldCupWebActivity, chosen by [kind]. 2: the loading cover fades out and
 * goes. 4: the load timeout: a page not ready by then fails with -1001 "timeout" and the screen
 * closes.
 */
class WebActivityTask(private val activity: WorldCupWebActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val cover = activity.binding?.loadingView ?: return
                cover.animate().alpha(0f).setDuration(200L).withEndAction { cover.visibility = View.GONE }
            }
            4 -> {
                if (activity.readyRecorded || activity.isFinishing || activity.isDestroyed) return
                activity.errorCode = -1001
                activity.errorMessage = "timeout"
                activity.closeReason = "load_failed"
                activity.reportFinishLoad(false, activity.errorCode, activity.errorMessage, false, activity.resumed)
                activity.showLoadError()
            }
            else -> throw IllegalArgumentException("WebActivityTask($kind)")
        }
    }
}
