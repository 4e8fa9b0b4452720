package com.velvovik.sdk.base

/** A task the scheduler holds until it runs; cancel() keeps it from running. */
fun interface CancellableTask {
    fun cancel()
}
