/*
 * Stores the app a rule applies to and converts it to and from a pipe-delimited string.
 */
package com.pack.deeply.words.pages.bean

/**
 * @description 规则适用应用信息
 */
data class RuleItemInfo(
    val type: String,
    val packageName: String,
    val name: String
) {
    companion object {
        fun fromJson(json: String): RuleItemInfo? {
            return try {
                val parts = json.split("|")
                // "a|com.x|Foo" gives type a, packageName com.x and name Foo; parts past the third
                // are ignored, and fewer than three give null.
                if (parts.size >= 3) {
                    RuleItemInfo(parts[0], parts[1], parts[2])
                } else null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Field order matches what fromJson reads back.
         */
        fun toJson(appInfo: RuleItemInfo): String {
            return "${appInfo.type}|${appInfo.packageName}|${appInfo.name}"
        }
    }
}
