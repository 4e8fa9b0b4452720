/*
 * Supplies one of the host activity's view model store, default creation extras or default
 * provider factory, chosen by a fixed index.
 */
package app.home

internal class ViewModelSourceLambda(private val owner: HomeFragment, private val index: Int) : () -> Any {
    /**
     * Index 0 gives the store, 1 the extras, and any other value the factory; requireActivity
     * throws if the fragment is detached.
     */
    override fun invoke(): Any = when (index) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
