package androidx.lifecycle

/**
 * The whole process's lifecycle, moved on by the counts of started ([b]) and resumed ([c])
 * activities; [d] and [e] tell whether ON_PAUSE and ON_STOP were sent, [g] is its registry.
 */
class Q_2 : LifecycleOwner {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = true
    @JvmField var e = true
    @JvmField val g = Registry(this)

    override val lifecycle: Lifecycle
        get() = g

    class Registry(owner: LifecycleOwner) : LifecycleRegistry(owner) {
        fun c(event: Lifecycle.Event) = handleLifecycleEvent(event)
    }
}
