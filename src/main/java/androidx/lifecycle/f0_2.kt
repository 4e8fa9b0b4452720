package androidx.lifecycle

/** Lifecycle helpers: [f] gives the coroutine scope bound to an owner's lifecycle. */
object f0_2 {
    @JvmStatic
    fun f(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
