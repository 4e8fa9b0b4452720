/*
 * Describes one pricing phase: billing period, price in micros, currency, optional display text,
 * recurrence and cycle count.
 */
package com.pack.deeply.words.pages.product

data class CachedPricePhase(
    val billingPeriod: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String?,
    val recurrenceMode: Int?,
    val billingCycleCount: Int?,
)
