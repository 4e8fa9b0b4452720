/*
 * Describes one cached offer: optional plan and offer IDs, a required token, and its price phases.
 */
package com.pack.deeply.words.pages.product

data class CachedOffer(
    val basePlanId: String?,
    val offerId: String?,
    val offerToken: String,
    val pricingPhases: List<CachedPricePhase>,
)
