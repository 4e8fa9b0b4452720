// Stand-in for a browser engine's task runner internal (the engine is not in the build): the
// trace name its tasks run under ([c]), the lock over its queue ([g]) and the queue of tasks
// waiting to run ([i], null once the runner is destroyed). Called members only.
package org.chromium.base.task

import java.util.LinkedList
import java.util.Queue

open class TaskRunnerImpl(@JvmField val c: String) {
    @JvmField val g = Any()
    @JvmField var i: Queue<Runnable>? = LinkedList()
}
