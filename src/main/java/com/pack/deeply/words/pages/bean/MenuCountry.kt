package com.pack.deeply.words.pages.bean

/**
 * 国家/城市实体
 * 
 * 用于定义流程下的国家列表
 */
data class MenuCountry(
    val countryCode: String,  // 国家代码
    val countryName: String,   // 国家名称
    val cities: List<String>   // 城市列表
)
