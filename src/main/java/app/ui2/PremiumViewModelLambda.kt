/*
 * Returns the activity's default view model factory for kind 0, its view model store for kind 1,
 * or its default creation extras for any other kind.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumActivity

internal class PremiumViewModelLambda(private val activity: PremiumActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
