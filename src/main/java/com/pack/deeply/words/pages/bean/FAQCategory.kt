package com.pack.deeply.words.pages.bean

/**
 * isDefault (the category the FAQ page opens on) is mutable and part of equals, so toggling it
 * changes equality.
 */
data class FAQCategory(
    val type: String,
    val items: List<FAQItem>,
    var isDefault: Boolean = false
)
