/*
 * Pairs a parsed Server with its sort key so ServerListParser can order servers.
 */
package app.network

import com.pack.deeply.words.pages.bean.Server

data class Ordered(
    val seq: Int,
    val server: Server,
)
