/*
 * Keeps a one-time price in micros with currency and optional display text.
 */
package com.pack.deeply.words.pages.product

data class CachedOneTimePurchase(
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String?,
)
