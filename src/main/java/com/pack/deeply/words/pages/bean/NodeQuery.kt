/*
 * Describes which node pool to query, and derives the pool group name and a cache key from the
 * four fields.
 */
package com.pack.deeply.words.pages.bean

/**
 * 节点查询条件。
 *
 * @property flowType 线路模式字符串。
 * @property countryCode 国家代码或 "fast"。
 * @property city 城市名称。
 * @property microType 线路大类。
 */
data class NodeQuery(
    val flowType: String = "location",
    val countryCode: String = "",
    val city: String = "",
    val microType: String = "",
) {
    val isFast: Boolean get() = microType.isEmpty() && countryCode == "fast"

    val poolGroup: String
        get() = when {
            isFast -> "fast"
            // A non-empty microType wins over countryCode, so countryCode "us" with microType
            // "game" gives the group "game".
            microType.isNotEmpty() -> microType
            else -> countryCode
        }

    /**
     * Only flowType is lowercased, so keys that differ only in the case of other fields stay
     * distinct.
     */
    fun cacheKey(): String = listOf(flowType.lowercase(), countryCode, city, microType).joinToString("|")

    companion object {
        val FAST = NodeQuery(flowType = "location", countryCode = "fast")
    }
}
