/*
 * Shows a long toast with the purchase-failed message, with detail formatted into the string
 * resource as its argument.
 */
package app.ui2

import app.telsalia.AppUtils
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import app.resources.StringResourceIds

class PurchaseErrorToastTask(private val activity: PaidPopupSecondActivity, private val detail: String) {
    suspend operator fun invoke() {
        val text = activity.getString(StringResourceIds.purchase_failed_error, detail)
        AppUtils.showLongToast(activity, text)
}
}
