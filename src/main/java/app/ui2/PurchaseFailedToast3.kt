/*
 * Shows a long toast with the purchase-failed string on the given popup activity.
 */
package app.ui2

import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity

class PurchaseFailedToast3(private val activity: PremiumPaidPopupActivity) {

    suspend fun run() {
        // The text is looked up through the activity's resources.
        activity.getString(StringResourceIds.purchase_failed_try_it_again).also {
            AppUtils.showLongToast(activity, it)
        }
    }

}
