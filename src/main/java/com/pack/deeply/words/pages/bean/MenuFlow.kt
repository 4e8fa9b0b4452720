package com.pack.deeply.words.pages.bean

/**
 * 菜单流程实体
 * 
 * 代表一个主流程，包含国家列表
 */
data class MenuFlow(
    val flowType: String,  // 流程类型：video/game/location
    val countries: List<MenuCountry>  // 国家列表
)
