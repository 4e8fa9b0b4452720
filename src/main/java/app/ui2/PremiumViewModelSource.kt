/*
 * Returns one of the activity's ViewModel inputs by caseId: 0 the default factory, 1 the store,
 * any other value the default creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumFor4kActivity

class PremiumViewModelSource(private val activity: PremiumFor4kActivity, private val caseId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseId) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
