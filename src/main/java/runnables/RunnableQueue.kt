package runnables

import common.RunnableNode

/** A singly linked chain of pending tasks, drained by e_2.E. */
class RunnableQueue {
    @JvmField
    var head: RunnableNode? = null
}
