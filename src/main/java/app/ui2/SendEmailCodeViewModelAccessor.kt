/*
 * Returns a view-model object of SendEmailCodeActivity by kind: 0 the default factory, 1 the
 * store, any other value the creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.SendEmailCodeActivity

class SendEmailCodeViewModelAccessor(
    private val activity: SendEmailCodeActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
