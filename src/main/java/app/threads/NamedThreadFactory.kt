/*
 * Supplies threads in one of two ways, fixed by which constructor ran, since `newThread` branches
 * on `mode`. The one-argument constructor wraps the default executor thread factory and renames
 * each thread with a counter starting at 1. The no-argument constructor creates threads itself in
 * the security manager's thread group, or else the calling thread's group, and forces them to be
 * non-daemon and minimum priority.
 */
package app.threads

import app.db.NamedThread
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {

    private val mode: Int
    private val threadCounter: AtomicInteger
    /**
     * Holds a ThreadFactory in mode 0 and a ThreadGroup in mode 1, and `newThread` casts it to the
     * matching type.
     */
    private val delegate: Any

    constructor(owner: com.android.billingclient.api.a_2) {
        mode = 0
        Objects.requireNonNull(owner)
        delegate = Executors.defaultThreadFactory()
        threadCounter = AtomicInteger(1)
    }

    constructor() {
        mode = 1
        threadCounter = AtomicInteger(0)
        val securityManager = System.getSecurityManager()
        delegate = if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup
    }

    override fun newThread(runnable: Runnable): Thread {
        return when (mode) {
            0 -> {
                val defaultThread = (delegate as ThreadFactory).newThread(runnable)
                defaultThread.name = "PlayBillingLibrary-" + threadCounter.getAndIncrement()
                defaultThread
            }

            else -> {
                // Pre-incrementing from 0 gives a first suffix of 1, the same as `getAndIncrement`
                // from 1 in mode 0.
                val name = StringBuilder()
                    .append("CASHandler-")
                    .append(threadCounter.incrementAndGet())
                    .toString()
                NamedThread(delegate as ThreadGroup, runnable, name).apply {
                    if (isDaemon) {
                        isDaemon = false
                    }
                    if (priority != Thread.MIN_PRIORITY) {
                        priority = Thread.MIN_PRIORITY
                    }
                }
            }
        }
    }
}
