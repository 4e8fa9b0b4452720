package com.pack.deeply.words.pages.bean

/**
 * 微流程实体
 * 
 * 代表一个微流程，包含国家列表和权重
 */
data class MenuMicro(
    val microType: String,  // 微流程类型
    val weight: Int,  // 权重
    val countries: List<MenuCountryRef>  // 国家列表
)
