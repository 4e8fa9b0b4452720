/*
 * Supplies one of the discount screen's view-model pieces by index: 0 gives the default factory, 1
 * the ViewModelStore, and any other index the creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity

class ViewModelSourceLambda(val activity: DiscountRedemptionActivity,
                            val index: Int) : () -> Any {
    override operator fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
