/*
 * Returns one view-model dependency of the activity by kind: 0 gives the default factory, 1 the
 * ViewModelStore, and any other kind the default creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumSimpleActivity

class ViewModelGetterLambda(private val activity: PremiumSimpleActivity, private val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind){
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
