/*
 * Wraps premiumPurchaseCoroutine with a loading dialog for a non-null purchase, and offers the
 * same call through the invoke operator of PremiumPurchaseDialogCoroutine.
 */
package app.ui2

import app.dialogs.LoadingDialog
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.PremiumColdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows a loading dialog while the purchase is reported in the background.
internal suspend fun premiumPurchaseDialogCoroutine(purchase: Purchase?, activity: PremiumColdActivity){
   // A null purchase returns at once, with no dialog shown.
   if (purchase == null) {
      return;
   } else {
      val loadingDialog = LoadingDialog(activity);
      activity.dialogHelper = loadingDialog;
      loadingDialog.show();
      // The report runs on IO; execution resumes on the caller's context before the dismiss.
      withContext(Dispatchers.IO) { premiumPurchaseCoroutine(purchase, activity) };
      // Dismisses whatever activity.dialogHelper holds now, so a reassigned or cleared helper
      // changes what is closed.
      activity.dialogHelper?.dismiss();

      return;
    }
}

class PremiumPurchaseDialogCoroutine(private val purchase: Purchase?, private val activity: PremiumColdActivity) {
    suspend operator fun invoke() = premiumPurchaseDialogCoroutine(purchase, activity)
}
