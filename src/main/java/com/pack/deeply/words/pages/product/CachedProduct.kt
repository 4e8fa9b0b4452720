/*
 * Holds one product's ID, type, optional title and description, and nullable one-time and
 * subscription price blocks.
 */
package com.pack.deeply.words.pages.product

data class CachedProduct(
    val productId: String,
    val productType: String,
    val title: String?,
    val description: String?,
    val oneTimePurchase: CachedOneTimePurchase?,
    val subscription: CachedSubscription?,
)
