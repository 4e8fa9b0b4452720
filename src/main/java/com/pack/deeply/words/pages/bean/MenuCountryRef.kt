package com.pack.deeply.words.pages.bean

/**
 * 国家引用
 * 
 * 表示微流程中包含的国家
 */
data class MenuCountryRef(
    val countryCode: String,  // 国家代码
    val countryName: String   // 国家名称
)
