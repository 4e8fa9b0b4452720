/*
 * Returns one of three values from the activity, chosen by mode: 0 gives
 * defaultViewModelProviderFactory, 1 gives viewModelStore, and any other value gives
 * defaultViewModelCreationExtras, each typed as Any.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumBuyActivity

class ViewModelProviderLambda(private val activity: PremiumBuyActivity, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
