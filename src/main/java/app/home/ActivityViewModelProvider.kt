package app.home

/**
 * Supplies the activity's ViewModelStore, creation extras or factory, so the
 * ViewModel is activity-scoped.
 */
private class ActivityViewModelProvider(private val owner: HomeFragment, private val kind: Int,) {
    /**
     * Kind 0 gives the store, 1 the creation extras, anything else the factory; requireActivity
     * throws when the fragment is detached.
     */
    operator fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
