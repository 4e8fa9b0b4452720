package app.ui2

import app.telsalia.AppUtils
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import app.resources.StringResourceIds

suspend fun PurchaseErrorToastTask(activity: PaidPopupSecondActivity, detail: String) {
        // detail fills the format argument of the purchase-failed string.
        val text = activity.getString(StringResourceIds.purchase_failed_error, detail)
        AppUtils.showLongToast(activity, text)
}
