/*
 * Starts a purchase from cached data: the pair's product and offer go straight to
 * BillingManager.launchCachedPurchaseFlow, with the activity as host.
 */
package app.ui2

import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.PremiumColdActivity
import com.pack.deeply.words.pages.product.CachedOffer
import com.pack.deeply.words.pages.product.CachedProduct

suspend fun PremiumOfferLoadTask(
        activity: PremiumColdActivity,
        pair: Pair<CachedProduct, CachedOffer>
) {
        BillingManager.launchCachedPurchaseFlow(activity, pair.first, pair.second)
}
