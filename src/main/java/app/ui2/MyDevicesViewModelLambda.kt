/*
 * Returns one of the devices activity's view-model inputs by index: 0 the default factory, 1 the
 * store, and any other value the creation extras.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.MyDevicesActivity

class MyDevicesViewModelLambda(
    val activity: MyDevicesActivity,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
