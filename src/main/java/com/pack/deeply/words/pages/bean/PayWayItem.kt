/*
 * Pairs a numeric payment method type with its display name.
 */
package com.pack.deeply.words.pages.bean

data class PayWayItem(val type: Int,val name: String)
