/*
 * Holds a product's display text and price strings; only isSelected is a var, so selection can
 * change in place.
 */
package com.pack.deeply.words.pages.bean

data class ProductItem(
    val id: String,
    val title: String,
    val description: String,
    val originalPrice: String? = null,
    val currentPrice: String,
    val discountLabel: String? = null,
    val isPopular: Boolean = false,
    var isSelected: Boolean = false
)
