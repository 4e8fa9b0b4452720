/*
 * Supplies one of the activity's ViewModel parts on demand: index 0 the factory, 1 the store, any
 * other the creation extras.
 */
package app.ui2

class SettingOwnerProvider(
    private val activity: com.pack.deeply.words.pages.activity.SettingActivity,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
