/*
 * Shows the purchase-failed string as a toast on the given discount redemption activity.
 */
package app.ui2

import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity

internal fun discountFailureToast(activity: DiscountRedemptionActivity){
    AppUtils.showToast(activity, 0, activity.getString(StringResourceIds.purchase_failed_try_it_again));
}
