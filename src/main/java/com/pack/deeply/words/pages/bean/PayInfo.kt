/*
 * Holds one payment plan option; Gson reads plan from the JSON key "Plan".
 */
package com.pack.deeply.words.pages.bean

import com.google.gson.annotations.SerializedName

data class PayInfo(
    val id: String,
    @field:SerializedName("Plan")
    val plan: String,
    val period: String,
    val offer: String,
    val select: Boolean
)
