/*
 * Holds a versioned, locale-tagged snapshot of cached products with its cache time.
 */
package com.pack.deeply.words.pages.product

data class CachedEnvelope(
    val schemaVersion: Int,
    val localeTag: String,
    val cacheTime: Long,
    val products: List<CachedProduct>,
)
