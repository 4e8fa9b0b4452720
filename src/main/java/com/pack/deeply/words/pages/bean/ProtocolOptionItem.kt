package com.pack.deeply.words.pages.bean

/**
 * Only domain is mutable, and it stays null unless set.
 */
data class ProtocolOptionItem(
    val type: String,        // 唯一标识
    val description: String, // 描述文本
    var domain: String? = null // 域名/标签，可为 null
)
