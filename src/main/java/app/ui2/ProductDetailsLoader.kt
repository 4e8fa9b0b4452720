/*
 * Queries the product named by payInfo.id and picks the subscription offer whose base plan and
 * offer ids match payInfo. It stores both as the activity's pendingPair, then fills the screen on
 * the main thread. Any failure, such as an empty query result at index 0, is swallowed silently.
 */
package app.ui2

import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import com.pack.deeply.words.pages.bean.PayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductDetailsLoader(
    private val payInfo: PayInfo?,
    private val activity2: PremiumSimpleActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    runCatching {
    payInfo?.let { info ->
    info.id?.let {
        val productDetail = BillingManager.queryProductById(it)[0]
        val offer = runCatching {
            productDetail.subscriptionOfferDetails?.firstOrNull { details ->
                details.basePlanId == info.plan && details.offerId == info.offer
            }
        }.getOrNull()
        // If no offer matches, pendingPair becomes null, so the updater only hides the loading
        // animation.
        activity2.pendingPair = offer?.let { productDetail to it }
        withContext(Dispatchers.Main) {
            PremiumSimplePriceUpdater(
                this,
                activity2
            ).run()
        }
    }
    }
    }
}
}
