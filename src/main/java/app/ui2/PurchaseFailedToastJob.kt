/*
 * Shows the purchase-failed, try-again message as a toast on the premium screen through
 * AppUtils.showToast.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumColdActivity
import app.telsalia.AppUtils
import app.resources.StringResourceIds

class PurchaseFailedToastJob(val activity: PremiumColdActivity) {
    internal operator fun invoke() {
        AppUtils.showToast(activity, 0, activity.getString(StringResourceIds.purchase_failed_try_it_again))
    }
}
