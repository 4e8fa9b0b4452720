package com.pack.deeply.words.pages.bean

import androidx.annotation.Keep

@Keep
data class ServerMenu(
    val defaults: List<MenuFlow>,
    val specials: List<MenuSpecialFlow>
){
    // Countries of the "location" flow, else of the first flow, else none.
    fun locationCountries(): List<MenuCountry> =
        defaults.firstOrNull { it.flowType.equals("location", ignoreCase = true) }?.countries
            ?: defaults.firstOrNull()?.countries
            ?: emptyList()
    /**
     * Matching ignores case, and the first match wins. Returns null when no flow matches.
     */
    fun specialFlow(flowType: String): MenuSpecialFlow? =
        specials.firstOrNull { it.flowType.equals(flowType, ignoreCase = true) }
}
