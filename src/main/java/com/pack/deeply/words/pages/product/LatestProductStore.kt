/*
 * Keeps the latest billing ProductDetails in a process-wide map keyed by product ID, so a later
 * update replaces the entry with the same ID.
 */
package com.pack.deeply.words.pages.product

import com.android.billingclient.api.ProductDetails

import java.util.concurrent.ConcurrentHashMap

object LatestProductStore {
    /**
     * A concurrent map lets threads read and write without extra locking.
     */
    private val productIdToDetails = ConcurrentHashMap<String, ProductDetails>()

    fun update(details: ProductDetails) {
        productIdToDetails[details.productId] = details
    }

    fun updateAll(products: List<ProductDetails>) {
        // An empty list changes nothing and leaves existing entries in place.
        if (products.isEmpty()) return
        products.forEach { productIdToDetails[it.productId] = it }
    }

    fun getByProductId(productId: String): ProductDetails? = productIdToDetails[productId]

    /**
     * Returns a new list of the values at call time, in no set order.
     */
    fun getAll(): List<ProductDetails> = productIdToDetails.values.toList()

    fun clear() {
        productIdToDetails.clear()
    }
}
