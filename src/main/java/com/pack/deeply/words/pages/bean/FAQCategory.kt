/*
 * Groups FAQ items under one type, with an expanded flag that can be changed later.
 */
package com.pack.deeply.words.pages.bean

data class FAQCategory(
    val type: String,
    val items: List<FAQItem>,
    var isExpanded: Boolean = false
)
