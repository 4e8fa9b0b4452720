package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Lifecycle helpers: [f] gives the coroutine scope bound to an owner's lifecycle, or to a view
 * model (cancelled when it is cleared).
 */
object f0_2 {
    @JvmStatic
    fun f(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
