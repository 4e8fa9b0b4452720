/*
 * Supplies one of the activity's view-model pieces by index: 0 the default factory, 1 the store,
 * anything else the default creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.HalloweenEventActivity

class ViewModelSource(
    private val activity: HalloweenEventActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
