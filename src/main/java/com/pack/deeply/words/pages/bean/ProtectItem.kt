/*
 * Holds one protection option as its type key, title and description.
 */
package com.pack.deeply.words.pages.bean

data class ProtectItem(
    val type: String,        // 唯一标识
    val title: String,       // 标题
    val description: String, // 描述
)
