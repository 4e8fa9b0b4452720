package runnables

import common.RunnableNode

/** A singly linked chain of pending tasks; the program keeps its own in WrappedDelegate (kind 19), which e_2.E drains. */
class RunnableQueue {
    @JvmField
    var head: RunnableNode? = null
}
