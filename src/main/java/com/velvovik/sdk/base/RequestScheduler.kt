package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.threads.Dispatcher2
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Where the ad SDK runs its work: on the main thread (post, runOnMain, postAction, postDelayed) or
 * on its background threads (execute, submit, runInBackground, runLoadTask, schedule). Delays are
 * in milliseconds.
 */
object RequestScheduler {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newScheduledThreadPool(2) { r ->
        Thread(r, "CAS").apply { isDaemon = true }
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun post(task: Runnable) {
        main.post(task)
    }

    @JvmStatic
    fun postAction(task: Runnable) = post(task)

    /** Runs at once when already on the main thread. */
    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (isMainThread()) task.run() else main.post(task)
    }

    @JvmStatic
    fun runOnMain(task: Runnable) = runOnMainThread(task)

    @JvmStatic
    fun postDelayed(delayMillis: Int, task: Runnable): CancellableTask {
        if (task is Refreshable) {
            // A refreshable task ticks every delay for as long as it is refreshing.
            val ticks = Dispatcher2(main, task, delayMillis.toLong())
            task.attachHandler(ticks)
            main.postDelayed(ticks, delayMillis.toLong())
            return CancellableTask { main.removeCallbacks(ticks) }
        }
        main.postDelayed(task, delayMillis.toLong())
        return CancellableTask { main.removeCallbacks(task) }
    }

    @JvmStatic
    fun execute(task: Runnable) {
        background.execute(task)
    }

    @JvmStatic
    fun submit(task: Runnable) = execute(task)

    @JvmStatic
    fun runInBackground(task: Runnable) = execute(task)

    @JvmStatic
    fun runLoadTask(task: Runnable) = execute(task)

    @JvmStatic
    fun schedule(task: Runnable) = execute(task)

    /** Sends a finished metric from the background. */
    @JvmStatic
    fun sendMetric(metric: Runnable) = execute(metric)

    @JvmStatic
    fun schedule(delayMillis: Int, task: Runnable): CancellableTask {
        val future = background.schedule(task, delayMillis.toLong(), TimeUnit.MILLISECONDS)
        return CancellableTask { future.cancel(false) }
    }

    @JvmStatic
    fun reschedule(delayMillis: Int, task: Runnable): CancellableTask = schedule(delayMillis, task)
}
