package com.pack.deeply.words.pages.bean

/**
 * One server of the node list, or one row of the server screens (a country, city, micro or the
 * fastest entry, which leave the connection fields blank). The node list fills the V2ray_ fields,
 * the buckets and [serverConfigList], the proxy configs the engine parses into nodes; the engine's
 * copy of a parsed node carries [ipv4], [ipv6], [protocol] and [port], and the connected one its
 * measured delay in [speed] (ms, 0 when unmeasured). [sType] 0 is a free server, any other value a
 * VIP one; [code] "fast" (or [country] "fast") marks the fastest entry.
 */
data class Server(
    val name: String = "",
    val country: String = "",
    val city: String = "",
    val code: String = "",
    val ipv4: String = "",
    val ipv6: String = "",
    val protocol: String = "",
    val port: Int = 0,
    val speed: Int = 0,
    val sType: Int = 0,
    val canSelect: Int = 0,
    val groupIcon: String = "",
    val flowType: String = "",
    val microType: String = "",
    val microBean: String = "",
    val ovpnPath: String = "",
    val bucketType: Int = -1,
    val bucketId: String = "",
    val isNif: Boolean = false,
    val isOpen: Int = 1,
    val V2ray_IP: String = "",
    val V2ray_UUID: String = "",
    val V2ray_PATH: String = "",
    val V2ray_TYPE: String = "",
    val V2ray_Network_Language: String = "",
    val serverConfigList: List<ServerConfig> = emptyList(),
) {
    /** The server's address, as the node list gives it. */
    val host: String get() = V2ray_IP

    /** One proxy config of a server: its protocol type (may be blank) and its JSON. */
    data class ServerConfig(
        val type: String,
        val config: String,
    )
}
