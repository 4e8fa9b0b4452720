/*
 * Holds a product's prices as integers; the currency symbol defaults to the ruble sign.
 */
package com.pack.deeply.words.pages.bean

data class ProductInfoItem(
    val skuId: String,
    val cycleDes: String,
    val oldPrice:Int,
    val currPrice:Int,
    val dailyPrice:Int,
    val currencySymbol: String = "₽",
    val savePercent: Int,
    val isBest: Boolean = false
)
