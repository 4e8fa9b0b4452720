/*
 * Bundles nodes, size in KB, error code and JSON; the short constructor leaves json empty.
 */
package app.network

import com.pack.deeply.words.pages.bean.Server

data class FastImageResult(val nodes: List<Server>, val sizeKb: Int, val errCode: String, val json: String) {
    constructor(sizeKb: Int, errCode: String, nodes: List<Server>) : this(nodes, sizeKb, errCode, "")
}
