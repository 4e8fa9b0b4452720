/*
 * Shows a long toast from the purchase_failed_error string with err filled in. The wrapper class
 * holds the activity and the message until it is invoked.
 */
package app.ui2

/** Toast 显示购买失败原因。 */
suspend fun com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity.showPurchaseFailedToast2(err: String) {
    app.telsalia.AppUtils.showLongToast(this@showPurchaseFailedToast2, getString(app.resources.StringResourceIds.purchase_failed_error,err))
}

class PurchaseFailedToast2(private val activity: com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity, private val err: String) {
    suspend operator fun invoke() = activity.showPurchaseFailedToast2(err)
}
