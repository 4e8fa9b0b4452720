/*
 * Shows a short toast with the purchase-failed message, taking the text from the activity's string
 * resources.
 */
package app.ui2

import android.widget.Toast
import app.telsalia.AppUtils
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.HalloweenEventActivity

internal class PurchaseFailedToastCoroutine(private val activity: HalloweenEventActivity) {

    suspend fun run() {
        AppUtils.showToast(activity, Toast.LENGTH_SHORT, activity.getString(StringResourceIds.purchase_failed_try_it_again))
    }
}
