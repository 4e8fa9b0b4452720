package com.pack.deeply.words.pages.product

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import java.util.Locale

/**
 * Keeps the last product details the billing client gave, as [CachedProduct]s in a
 * [CachedEnvelope], so a pay page can show the products before the client answers again.
 */
class ProductCacheManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("product_cache", Context.MODE_PRIVATE)

    fun saveProductDetails(products: List<ProductDetails>) {
        val envelope = CachedEnvelope(SCHEMA_VERSION, Locale.getDefault().toLanguageTag(), System.currentTimeMillis(), products.map(::toCached))
        prefs.edit().putString(KEY, Gson().toJson(envelope)).apply()
    }

    /**
     * The cached products, or null when none are cached or they were cached under another schema
     * or locale (their formatted prices would be another locale's).
     */
    fun getCachedProducts(): List<CachedProduct>? {
        val json = prefs.getString(KEY, null) ?: return null
        val envelope = runCatching { Gson().fromJson(json, CachedEnvelope::class.java) }.getOrNull() ?: return null
        if (envelope.schemaVersion != SCHEMA_VERSION || envelope.localeTag != Locale.getDefault().toLanguageTag()) return null
        return envelope.products
    }

    private fun toCached(details: ProductDetails): CachedProduct =
        CachedProduct(
            details.productId,
            details.productType,
            details.title,
            details.description,
            details.oneTimePurchaseOfferDetails?.let {
                CachedOneTimePurchase(it.priceAmountMicros, it.priceCurrencyCode, it.formattedPrice)
            },
            details.subscriptionOfferDetails?.let { offers ->
                CachedSubscription(
                    offers.map { offer ->
                        CachedOffer(
                            offer.basePlanId,
                            offer.offerId,
                            offer.offerToken,
                            offer.pricingPhases.pricingPhaseList.map {
                                CachedPricePhase(it.billingPeriod, it.priceAmountMicros, it.priceCurrencyCode, it.formattedPrice, it.recurrenceMode, it.billingCycleCount)
                            },
                        )
                    },
                )
            },
        )

    companion object {
        private const val KEY = "cached_products"
        private const val SCHEMA_VERSION = 1

        @Volatile
        private var instance: ProductCacheManager? = null

        fun getInstance(context: Context): ProductCacheManager =
            instance ?: synchronized(this) { instance ?: ProductCacheManager(context.applicationContext).also { instance = it } }
    }
}
