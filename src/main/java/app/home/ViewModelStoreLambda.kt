/*
 * Returns the host activity's view model store for kind 0, its default creation extras for kind 1
 * and its default factory otherwise. requireActivity throws if the fragment is detached.
 */
package app.home

import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val fragment: MineFragment,
    private val kind: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return if (kind == 0) {
            fragment.requireActivity().viewModelStore
        } else if (kind == 1) {
            fragment.requireActivity().defaultViewModelCreationExtras
        } else {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

}
