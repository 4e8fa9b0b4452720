/*
 * Shows a long toast asking the user to try the purchase again.
 */
package app.ui2

import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity

suspend fun PurchaseRetryToastTask(activity: PaidPopupSecondActivity) {
        AppUtils.showLongToast(activity, activity.getString(StringResourceIds.purchase_failed_try_it_again))
}
