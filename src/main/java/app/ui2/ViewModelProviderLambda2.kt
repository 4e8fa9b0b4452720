/*
 * Supplies the LoginActivity's default ViewModel factory, its ViewModelStore or its default
 * creation extras, chosen by index, and any index above 1 gives the extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.LoginActivity

class ViewModelProviderLambda2(private val activity: LoginActivity, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
