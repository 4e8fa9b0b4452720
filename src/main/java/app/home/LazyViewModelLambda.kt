/*
 * Resolves the lazy owner when called. Kind 0 gives its view-model store; any other kind gives its
 * default creation extras, or CreationExtras.Empty when the owner has no default factory.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelLambda(
    private val lazyViewModel: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> lazyViewModel.value.viewModelStore
            else -> {
                val value = lazyViewModel.value
                val owner = value as? HasDefaultViewModelProviderFactory
                owner?.defaultViewModelCreationExtras
                    ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
            }
        }
    }
}
