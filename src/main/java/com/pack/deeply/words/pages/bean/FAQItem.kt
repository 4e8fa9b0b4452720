/*
 * Holds one FAQ question with its id and category, and the answer defaults to empty.
 */
package com.pack.deeply.words.pages.bean

data class FAQItem(
    val id: String,
    val category: String,
    val question: String,
    val answer: String = ""
)
