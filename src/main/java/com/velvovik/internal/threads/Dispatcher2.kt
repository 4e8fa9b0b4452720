package com.velvovik.internal.threads

import android.os.Handler
import com.velvovik.sdk.base.Refreshable

/** Runs [task] on [handler] every [periodMillis] for as long as it is refreshing. */
class Dispatcher2(
    private val handler: Handler,
    private val task: Refreshable,
    private val periodMillis: Long
) : Runnable {

    override fun run() {
        if (!task.isRefreshing()) return
        task.run()
        if (task.isRefreshing()) handler.postDelayed(this, periodMillis)
    }

    /** Stops the ticks of [task]. */
    fun removeCallbacks(task: Runnable) {
        handler.removeCallbacks(this)
    }
}
