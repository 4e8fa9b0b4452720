/*
 * Finishes the premium offer load once paid status is known. When paid, it launches
 * PremiumOfferLoadTask in the activity's lifecycle scope with the cached product and offer pair.
 * Otherwise it shows the purchase-failed toast on the main dispatcher. In both cases the dialog is
 * dismissed on the main dispatcher afterwards.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import com.pack.deeply.words.pages.activity.PremiumColdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PremiumLoadCoroutine(val activity: PremiumColdActivity,
                           val pricePair: Pair<*, *>,
                           @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isPaid: Boolean) {
        if (isPaid) {
            // launch returns at once, so the dismissal below does not wait for the offer task.
            activity.lifecycleScope.launch {
                // The cast is unchecked, so pricePair must hold a CachedProduct and a CachedOffer.
                PremiumOfferLoadTask(activity, pricePair as Pair<com.pack.deeply.words.pages.product.CachedProduct, com.pack.deeply.words.pages.product.CachedOffer>)
            }
        } else {
            withContext(Dispatchers.Main) {
                PurchaseFailedToastJob(activity)()
            }
        }
        withContext(Dispatchers.Main) {
            DismissDialogCoroutine(activity)()
        }
    }
}
