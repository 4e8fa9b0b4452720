/*
 * Builds the analytics Bundle for a purchase event from a product/offer pair, and every branch
 * writes five keys: skuid, skutype, period, sourcepage and source. The kind given at construction
 * decides how the pair's elements are cast and which fixed source label is written. Kinds come in
 * pairs with identical output: 0/1 redeem, 2/3 halloween, 4/5 ph_pay, 6/7 and 10/11 cold_promp,
 * 8/9 ph_trial, and 12 plus every other value tab. Kinds 6 and 7 read cached product and offer
 * objects, kinds 10 and 11 hand the ids to RemoteConfigUtils, and the rest classify them inline.
 */
package app.ui2

import android.os.Bundle
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.product.CachedOffer
import com.pack.deeply.words.pages.product.CachedProduct
import app.network.RemoteConfigUtils

// Fills the analytics bundle of a purchase event; kind selects the product types and the source page.
class SkuBundleFiller(
    private val skuPair: Pair<*, *>,
    private val kind: Int,
) : (Bundle) -> Unit {
    /**
     * The casts depend on kind alone. The pair must hold a ProductDetails with a
     * SubscriptionOfferDetails for every kind except 6 and 7, which need a CachedProduct with a
     * CachedOffer. A mismatch throws ClassCastException, possibly after skuid has already been
     * put. skuType is assigned once in each branch that uses it; branches 10 and 11 never assign
     * it.
     */
    override fun invoke(bundle: Bundle) {
        val skuType: String
        when (kind) {
            0 -> {
                // skuid comes from the first element of the pair; the offer in the second element
                // feeds all the remaining keys.
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                // skutype rule: a non-empty offerId containing the substring "off" is discount,
                // any other non-empty offerId is trial, and a null or empty one is normal. For
                // example, "spring-50off" gives discount, "trial7d" gives trial and null gives
                // normal. The match is case-sensitive, so "50OFF" gives trial.
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails1 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                // Period has only two outcomes: a basePlanId containing "year" maps to year, and
                // everything else maps to month. So "premium-yearly" gives year, while "weekly"
                // and even "annual" come out as month.
                bundle.putString(
                    "period",
                    if (productDetails1.basePlanId.contains("year")) "year" else "month"
                )
                // Both source keys carry the same label here; only kind 12 and the fallback give
                // them different values.
                bundle.putString("sourcepage", "redeem")
                bundle.putString("source", "redeem")
            }

            // Kind 1 writes exactly what kind 0 writes, including the redeem labels.
            1 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails2 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails2.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "redeem")
                bundle.putString("source", "redeem")
            }

            // Kinds 2 and 3 differ from the redeem pair only in their halloween source labels.
            2 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails3 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails3.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "halloween")
                bundle.putString("source", "halloween")
            }

            // Identical to kind 2, field for field.
            3 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails4 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails4.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "halloween")
                bundle.putString("source", "halloween")
            }

            // Kinds 4 and 5 use the ph_pay labels with the same skutype and period rules.
            4 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails5 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails5.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "ph_pay")
                bundle.putString("source", "ph_pay")
            }

            // Identical to kind 4.
            5 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails6 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails6.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "ph_pay")
                bundle.putString("source", "ph_pay")
            }

            // Kinds 6 and 7 read the cached product and offer types instead of the billing
            // library's objects. The skutype rule is unchanged, but the cached basePlanId is
            // nullable, so the period check below has to handle null.
            6 -> {
                bundle.putString("skuid", (skuPair.first as CachedProduct).productId)
                val productDetails = skuPair.second as CachedOffer
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val cachedOffer = skuPair.second as CachedOffer
                bundle.putString(
                    "period",
                    if (cachedOffer.basePlanId?.contains("year") == true) "year" else "month"
                )
                bundle.putString("sourcepage", "cold_promp")
                bundle.putString("source", "cold_promp")
            }

            // Identical to kind 6, including the cached types it expects in the pair.
            7 -> {
                bundle.putString("skuid", (skuPair.first as CachedProduct).productId)
                val productDetails = skuPair.second as CachedOffer
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val cachedOffer2 = skuPair.second as CachedOffer
                bundle.putString(
                    "period",
                    if (cachedOffer2.basePlanId?.contains("year") == true) "year" else "month"
                )
                bundle.putString("sourcepage", "cold_promp")
                bundle.putString("source", "cold_promp")
            }

            // Kinds 8 and 9 use the ph_trial labels with the inline skutype and period rules.
            8 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails7 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails7.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "ph_trial")
                bundle.putString("source", "ph_trial")
            }

            // Identical to kind 8.
            9 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails8 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails8.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "ph_trial")
                bundle.putString("source", "ph_trial")
            }

            // Kinds 10 and 11 pass the offer and base-plan ids to RemoteConfigUtils.priceType and
            // periodUnit instead of using the inline rules. Their skutype and period are whatever
            // those functions return, which need not match discount/trial/normal or year/month.
            // The labels are cold_promp, the same as kinds 6 and 7.
            10 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                // offerId is passed as it is, so a null offer id reaches priceType unchanged.
                bundle.putString(
                    "skutype",
                    RemoteConfigUtils.priceType(productDetails.offerId)
                )
                val productDetails9 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                val granularUnit = RemoteConfigUtils.periodUnit(productDetails9.basePlanId)
                bundle.putString(
                    "period",
                    granularUnit
                )
                bundle.putString("sourcepage", "cold_promp")
                bundle.putString("source", "cold_promp")
            }

            // Identical to kind 10, delegating to the same RemoteConfigUtils functions.
            11 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "skutype",
                    RemoteConfigUtils.priceType(productDetails.offerId)
                )
                val productDetails10 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    RemoteConfigUtils.periodUnit(productDetails10.basePlanId)
                )
                bundle.putString("sourcepage", "cold_promp")
                bundle.putString("source", "cold_promp")
            }

            // Only this branch and the fallback write differing labels: sourcepage is tab while
            // source is tabbar.
            12 -> {
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails11 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails11.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "tab")
                bundle.putString("source", "tabbar")
            }

            else -> {
                // Every kind outside 0 to 12, including negative values, lands here and produces
                // the same bundle as kind 12, expecting billing-library types in the pair.
                bundle.putString("skuid", (skuPair.first as ProductDetails).productId)
                val productDetails = skuPair.second as ProductDetails.SubscriptionOfferDetails
                skuType = if (!productDetails.offerId.isNullOrEmpty() && productDetails.offerId.orEmpty()
                        .contains("off")
                ) "discount" else if (!productDetails.offerId.isNullOrEmpty() && !productDetails.offerId.orEmpty()
                        .contains("off")
                ) "trial" else "normal"
                bundle.putString("skutype", skuType)
                val productDetails12 = skuPair.second as ProductDetails.SubscriptionOfferDetails
                bundle.putString(
                    "period",
                    if (productDetails12.basePlanId.contains("year")) "year" else "month"
                )
                bundle.putString("sourcepage", "tab")
                bundle.putString("source", "tabbar")
            }
        }
    }
}
