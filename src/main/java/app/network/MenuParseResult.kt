package app.network

import com.pack.deeply.words.pages.bean.ServerMenu

/**
 * One server-menu answer read by ServerMenuCache: the menu, or null and an error code
 * ("timeout", "http_4xx", "parse_fail", "empty_list" …); the HTTP code, the body's size in KB and
 * the menu's console JSON as text, which is stored.
 */
data class MenuParseResult(
    val menu: ServerMenu?,
    val errCode: String,
    val code: Int,
    val sizeKb: Int,
    val rawConsole: String?,
)
