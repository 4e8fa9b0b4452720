/*
 * Supplies the premium screen's view-model factory (kind 0), its store (kind 1), or, for any other
 * kind, its default creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumColdActivity

class PremiumViewModelSupplier(
    private val activity: PremiumColdActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
