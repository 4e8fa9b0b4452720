/*
 * Holds one menu request's outcome: parsed menu or null, error code, HTTP status, size, raw text.
 */
package app.network

import com.pack.deeply.words.pages.bean.ServerMenu

data class MenuResultParse(
    val menu: ServerMenu?,
    val errCode: String,
    val httpCode: Int,
    val sizeKb: Int,
    val rawConsole: String?
)
