/*
 * Wraps the list of cached offers belonging to a subscription product.
 */
package com.pack.deeply.words.pages.product

data class CachedSubscription(
    val offers: List<CachedOffer>,
)
