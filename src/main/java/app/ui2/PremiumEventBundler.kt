/*
 * Fills an analytics Bundle for a chosen subscription product and offer with skuid, skutype,
 * period, sourcepage and source. Both mode branches write identical keys and values, so the mode
 * does not change the result.
 */
package app.ui2

import android.os.Bundle
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumActivity
import kotlin.text.startsWith

class PremiumEventBundler(
    private val skuPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,
    private val activity: PremiumActivity,
    private val mode: Int,
) : Function1<Bundle, Unit> {

    override fun invoke(b: Bundle) {
        when (mode) {
            0 -> {
                run {
                    b.putString(
                        "skuid",
                        skuPair.first.productId
                    )
                    b.putString(
                        "skutype",
                        if (skuPair.second.offerId?.isNotEmpty() == true) {
                            if (skuPair.second.offerId?.startsWith("off") == true) "discount"
                            else "trial"
                        } else {
                            "normal"
                        }
                    )
                    b.putString(
                        "period",
                        if (skuPair.second.basePlanId.startsWith("year")) "year"
                        else "month"
                    )
                    b.putString("sourcepage", "premium")
                    // source is read from the activity's premiumType at the moment the bundle is
                    // filled.
                    b.putString(
                        "source",
                        activity.premiumType
                    )
                }
            }

            else -> {
                b.putString("skuid", skuPair.first.productId)
                b.putString(
                    "skutype",
                    if (skuPair.second.offerId?.isNotEmpty() == true) {
                        // Same skutype rule as mode 0: offerId prefix off gives discount, other
                        // non-empty gives trial, and empty or null gives normal.
                        if (skuPair.second.offerId?.startsWith("off") == true) "discount" else "trial"
                    } else {
                        "normal"
                    }
                )
                b.putString(
                    "period",
                    if (skuPair.second.basePlanId.startsWith("year")) "year" else "month"
                )
                b.putString("sourcepage", "premium")
                b.putString("source", activity.premiumType)
            }
        }
    }
}
