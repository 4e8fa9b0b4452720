/*
 * Pairs a numeric id with a title for one rule entry.
 */
package com.pack.deeply.words.pages.bean

data class RuleItem(val id: Int, val title: String)
