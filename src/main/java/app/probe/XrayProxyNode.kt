/*
 * Describes one proxy endpoint; as a data class, equality compares all six fields, not only id.
 */
package app.probe

import com.pack.deeply.words.pages.bean.Server

data class XrayProxyNode(
    val id: String,
    val server: Server,
    val protocol: String,
    val address: String,
    val port: Int,
    val outboundJson: String
)
