package common

/** One entry of a [runnables.RunnableQueue]: the task and the entry after it. */
class RunnableNode(@JvmField val runnable: Runnable) {
    @JvmField
    var next: RunnableNode? = null

    constructor(runnable: Runnable, next: RunnableNode?) : this(runnable) {
        this.next = next
    }
}
