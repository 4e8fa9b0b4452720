package com.velvovik.sdk.base

import com.velvovik.internal.threads.Dispatcher2

/**
 * A task that ticks while it is refreshing: posted with a delay, it runs every delay until it
 * stops, through the dispatcher it is handed.
 */
interface Refreshable : Runnable {
    fun attachHandler(dispatcher: Dispatcher2)

    fun isRefreshing(): Boolean

    fun stopRefresh()
}
