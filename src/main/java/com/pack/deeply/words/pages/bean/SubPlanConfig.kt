/*
 * Holds a plan page's version, group name, title and product items.
 */
package com.pack.deeply.words.pages.bean

import androidx.annotation.Keep

@Keep
data class SubPlanConfig(
    val configVersion: String,
    val groupName: String,
    val pageTitle: String,
    val list: List<ProductInfoItem>
)
