/*
 * Returns the host activity's view-model store for kind 0, its default creation extras for kind 1,
 * its default factory for kind 2, or else the fragment itself.
 */
package app.home

class ActivityViewModelLambda(
    private val fragment: PremiumFragment2,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
