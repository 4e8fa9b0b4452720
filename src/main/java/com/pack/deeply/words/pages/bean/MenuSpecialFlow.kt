package com.pack.deeply.words.pages.bean

/**
 * 特殊流程统一结构抽象
 */
data class MenuSpecialFlow(
    val flowType: String,  // 特殊流程类型
    val micros: List<MenuMicro>  // 微流程列表
)
