package app.ui2

import app.async.AppPrefs
import app.billing.NetworkProbe
import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.PremiumColdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reports the purchase token; when accepted, logs the paid event, sets the shared flag and finishes on the main thread.
internal suspend fun premiumPurchaseCoroutine(purchase: Purchase, activity: PremiumColdActivity){
   val purchaseToken = purchase.getPurchaseToken();
   // A rejected report returns early, so no event is logged, the flag is not set and the activity
   // stays open.
   if (!BillingManager.reportPurchase(BillingManager.pendingTag, purchaseToken)) {
      return
   } else {
      val prodPair = activity.selectedPair;
      if (prodPair != null) {
         val logger = NetworkProbe();
         logger.register("paid", SkuBundleFiller(prodPair, 7));
         logger.flushLogs();
      }

      AppPrefs.isSharedFlagOne.emit(true);
      // Callers run this on Dispatchers.IO, so cleanup is switched to the main thread.
      withContext(Dispatchers.Main, PremiumSuccessCleanup(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit);
      return
    }
}
