/*
 * Supplies one of the activity's view model sources by kind: 0 gives the default factory, 1 the
 * view model store, and any other value the default creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity

internal class PaidPopupViewModelLambda(
    private val activity: PremiumPaidPopupActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
