/*
 * Shows the 4K screen's purchase-failed message by switching to the main dispatcher and running
 * the toast block there. The caller stays suspended until that block finishes.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumFor4kLoader(
    private val activity: PremiumFor4kActivity,
    private val message: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main, PremiumPurchaseFailedToast(activity, message, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
