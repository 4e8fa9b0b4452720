/*
 * Turns each server's stored proxy configs into Xray outbound nodes and records a readable reason
 * for every config it drops. parseAllServers and parseServerConfigs drive the flow. Each config's
 * JSON is checked for a supported protocol, then either passed through as a native Xray "settings"
 * block or rebuilt from flat fields (server, server_port, tls, transport) for shadowsocks, trojan
 * and vless. Every built outbound ends in createOutboundNode, which derives a SHA-256 id from
 * endpoint and credential and stores the serialized JSON on the node. The object holds no mutable
 * state, so calls need no ordering.
 */
package app.probe

import com.pack.deeply.words.pages.bean.Server
import org.json.JSONArray
import org.json.JSONObject
import java.net.URI
import java.security.MessageDigest
import java.util.Locale

object ProxyConfigParser {

    /**
     * Canonical protocol names that normalizeProtocol may return. Aliases must map onto one of
     * these, and anything not listed is reported as unsupported. Only shadowsocks, trojan and
     * vless can be built without a "settings" object.
     */
    private val supportedProtocols = setOf(
        "shadowsocks",
        "trojan",
        "vless",
        "vmess",
        "hysteria",
        "socks",
        "http",
        "wireguard"
    )

    /**
     * Each config read adds exactly one entry to one of the two lists, so nodes.size plus
     * errors.size equals the number of configs processed.
     */
    data class ParseResult(
        val nodes: List<XrayProxyNode>,
        val errors: List<String>
    )

    /**
     * Results are concatenated in server order, then config order. Parsing failures are caught per
     * config, so one bad config does not stop the rest.
     */
    fun parseAllServers(servers: List<Server>): ParseResult {
        val nodes = mutableListOf<XrayProxyNode>()
        val errors = mutableListOf<String>()
        servers.forEach { server ->
            val result = parseServerConfigs(server)
            nodes.addAll(result.nodes)
            errors.addAll(result.errors)
        }
        return ParseResult(nodes, errors)
    }

    fun parseServerConfigs(server: Server): ParseResult {
        val nodes = mutableListOf<XrayProxyNode>()
        val errors = mutableListOf<String>()
        server.serverConfigList.forEach { serverConfig ->
            val parsed = if (serverConfig.config.isBlank()) {
                ConfigParseResult(null, "配置为空")
            } else {
                // runCatching wraps parsing and building, so malformed JSON or any exception
                // thrown by the builders becomes an error line instead of aborting the loop.
                // return@runCatching exits only this block, carrying its result.
                runCatching {
                    val json = JSONObject(serverConfig.config)
                    // Protocol is resolved by priority: the config's type field, then JSON "type",
                    // then JSON "protocol". For example, type "" with {"protocol":"SS"} resolves
                    // to "ss", which normalizes to "shadowsocks".
                    var protocol = serverConfig.type
                    if (protocol.isBlank()) {
                        protocol = json.optString("type")
                    }
                    if (protocol.isBlank()) {
                        protocol = json.optString("protocol")
                    }
                    protocol = protocol.lowercase(Locale.ROOT)
                    val normalizedProtocol = normalizeProtocol(protocol)
                    // Null here covers both an empty protocol and an unknown one, and the two get
                    // different reasons.
                    if (normalizedProtocol == null) {
                        return@runCatching ConfigParseResult(
                            null,
                            if (protocol.isBlank()) "协议为空" else "协议不支持=$protocol"
                        )
                    }
                    // A present "settings" key wins over the flat fields, even for shadowsocks,
                    // trojan and vless. It is the only route for vmess, socks, http, wireguard and
                    // hysteria.
                    val node = if (json.has("settings")) {
                        buildFromSettings(server, normalizedProtocol, json)
                    } else {
                        when (normalizedProtocol) {
                            "shadowsocks" -> buildShadowsocks(server, json)
                            "trojan" -> buildTrojan(server, json)
                            "vless" -> buildVless(server, json)
                            else -> return@runCatching ConfigParseResult(
                                null,
                                "协议=$normalizedProtocol 需要Xray原生settings配置"
                            )
                        }
                    }
                    // When a builder returns null, describeConfigError works out which field was
                    // missing. The reason is empty on success.
                    ConfigParseResult(node, if (node == null) describeConfigError(server, normalizedProtocol, json) else "")
                }.getOrElse {
                    ConfigParseResult(null, "配置JSON解析失败=${it.message}")
                }
            }
            val node = parsed.node
            if (node == null) {
                // The logged type is the raw serverConfig.type, which may be blank when the
                // protocol came from the JSON.
                errors.add(
                    "过滤节点：host=${server.host}，国家=${server.country}，城市=${server.city}，类型=${serverConfig.type}，原因=${parsed.reason}"
                )
            } else {
                nodes.add(node)
            }
        }
        return ParseResult(nodes, errors)
    }

    /**
     * Per-config outcome: node is null exactly when reason carries the failure text.
     */
    private data class ConfigParseResult(
        val node: XrayProxyNode?,
        val reason: String
    )

    /**
     * Repeats the builders' checks in their order (address, then port, then protocol credentials)
     * and returns the first one that fails. It falls back to a generic reason when every checked
     * field is present.
     */
    private fun describeConfigError(
        server: Server,
        protocol: String,
        json: JSONObject
    ): String {
        val address = resolveServerHost(server, json)
        if (address.isNullOrBlank()) {
            return "缺少server/address"
        }
        /**
         * optInt returns 0 for absent or non-numeric values, so 0 and negative ports both count as
         * missing.
         */
        val port = json.optInt("server_port", 0)
        if (port <= 0) {
            return "缺少server_port"
        }
        return when (protocol) {
            "trojan" -> if (json.optString("password").isBlank()) "缺少password" else "配置字段无效"
            "vless" -> if (json.optString("uuid").isBlank()) "缺少uuid" else "配置字段无效"
            "shadowsocks", "ss" -> when {
                json.optString("method").isBlank() -> "缺少method"
                json.optString("password").isBlank() -> "缺少password"
                else -> "配置字段无效"
            }
            else -> "配置字段无效"
        }
    }

    private fun buildShadowsocks(server: Server, json: JSONObject): XrayProxyNode? {
        val address = resolveServerHost(server, json) ?: return null
        val port = json.optInt("server_port", 0).takeIf { it > 0 } ?: return null
        val method = json.optString("method").takeIf { it.isNotBlank() } ?: return null
        val password = json.optString("password").takeIf { it.isNotBlank() } ?: return null
        val outbound = JSONObject()
            .put("tag", "proxy")
            .put("protocol", "shadowsocks")
            .put(
                "settings",
                JSONObject()
                    .put(
                        "servers",
                        JSONArray().put(
                            JSONObject()
                                .put("address", address)
                                .put("port", port)
                                .put("method", method)
                                .put("password", password)
                        )
                    )
            )
        return createOutboundNode(server, "shadowsocks", address, port, outbound)
    }

    /**
     * Uses the same address and port rules as shadowsocks, plus a non-blank password. Transport
     * and TLS come from buildStreamSettings.
     */
    private fun buildTrojan(server: Server, json: JSONObject): XrayProxyNode? {
        val address = resolveServerHost(server, json) ?: return null
        val port = json.optInt("server_port", 0).takeIf { it > 0 } ?: return null
        val password = json.optString("password").takeIf { it.isNotBlank() } ?: return null
        val outbound = JSONObject()
            .put("tag", "proxy")
            .put("protocol", "trojan")
            .put(
                "settings",
                JSONObject()
                    .put(
                        "servers",
                        JSONArray().put(
                            JSONObject()
                                .put("address", address)
                                .put("port", port)
                                .put("password", password)
                        )
                    )
            )
            .put("streamSettings", buildStreamSettings(json))
        return createOutboundNode(server, "trojan", address, port, outbound)
    }

    private fun buildVless(server: Server, json: JSONObject): XrayProxyNode? {
        val address = resolveServerHost(server, json) ?: return null
        val port = json.optInt("server_port", 0).takeIf { it > 0 } ?: return null
        val uuid = json.optString("uuid").takeIf { it.isNotBlank() } ?: return null
        // A missing encryption defaults to "none". Flow is written only when non-blank, so the
        // user object never carries an empty flow.
        val encryption = json.optString("encryption").ifBlank { "none" }
        val flow = json.optString("flow").takeIf { it.isNotBlank() }
        val user = JSONObject().put("id", uuid).put("encryption", encryption)
        if (flow != null) {
            user.put("flow", flow)
        }
        val outbound = JSONObject()
            .put("tag", "proxy")
            .put("protocol", "vless")
            .put(
                "settings",
                JSONObject()
                    .put(
                        "vnext",
                        JSONArray().put(
                            JSONObject()
                                .put("address", address)
                                .put("port", port)
                                .put("users", JSONArray().put(user))
                        )
                    )
            )
        val tls = json.optJSONObject("tls")
        val reality = tls?.optJSONObject("reality")
        // REALITY is used only when both tls.enabled and tls.reality.enabled are true; otherwise
        // the ordinary TLS or none settings from buildStreamSettings apply. The REALITY branch
        // writes no tlsSettings.
        val streamSettings = if (tls != null && tls.optBoolean("enabled") && reality != null && reality.optBoolean("enabled")) {
            val transport = json.optJSONObject("transport")
            val network = resolveNetworkType(transport)
            // The SNI falls back to the JSON "server" value but not to server.host, so a config
            // relying on server.host gets no serverName.
            val serverName = tls.optString("server_name").ifBlank { json.optString("server") }
            val realitySettings = JSONObject()
            if (serverName.isNotBlank()) {
                realitySettings.put("serverName", serverName)
            }
            // An absent or blank utls fingerprint defaults to "chrome".
            val fingerprint = tls.optJSONObject("utls")
                ?.optString("fingerprint")
                ?.takeIf { it.isNotBlank() }
                ?: "chrome"
            realitySettings.put("fingerprint", fingerprint)
            reality.optString("public_key").takeIf { it.isNotBlank() }?.let {
                realitySettings.put("publicKey", it)
            }
            reality.optString("short_id").takeIf { it.isNotBlank() }?.let {
                realitySettings.put("shortId", it)
            }
            val stream = JSONObject()
                .put("network", network)
                .put("security", "reality")
                .put("realitySettings", realitySettings)
            // Only ws, grpc and httpupgrade get a transport settings object; tcp adds none.
            when (network) {
                "ws" -> stream.put("wsSettings", buildWsSettings(transport))
                "grpc" -> stream.put("grpcSettings", buildGrpcSettings(transport))
                "httpupgrade" -> stream.put("httpupgradeSettings", buildHttpUpgradeSettings(transport))
            }
            stream
        } else {
            buildStreamSettings(json)
        }
        // JSONObject.put returns the same object, so outbound and outboundWithStream are one
        // instance, and the mux put also modifies outbound.
        var outboundWithStream = outbound.put("streamSettings", streamSettings)
        // A packet_encoding of "xudp" (any case) turns on mux with concurrency -1 and
        // xudpConcurrency 16. Other values add no mux.
        if (json.optString("packet_encoding").equals("xudp", ignoreCase = true)) {
            val mux = JSONObject()
                .put("enabled", true)
                .put("concurrency", -1)
                .put("xudpConcurrency", 16)
            outboundWithStream = outboundWithStream.put("mux", mux)
        }
        return createOutboundNode(server, "vless", address, port, outboundWithStream)
    }

    /**
     * Passes the native settings object through unchanged as the outbound's settings. The address
     * and port are read from it only to describe the node and compute its id, and a config without
     * a usable pair is dropped.
     */
    private fun buildFromSettings(
        server: Server,
        protocol: String,
        json: JSONObject
    ): XrayProxyNode? {
        val settings = json.optJSONObject("settings") ?: return null
        // Each protocol reads its first entry: vnext[0] for vless and vmess, servers[0] for
        // trojan, shadowsocks, socks and http, peers[0].endpoint for wireguard, and top-level
        // settings for hysteria. Only vless, trojan and shadowsocks fall back to server.host for
        // the address.
        val (address, port) = when (protocol) {
            "vless" -> {
                val vnext = settings.optJSONArray("vnext")?.optJSONObject(0)
                if (vnext != null) {
                    val address = vnext.optString("address").ifBlank { server.host }
                    val port = vnext.optInt("port", 0)
                    if (address.isNotBlank() && port > 0) address to port else null
                } else {
                    null
                }
            }
            "vmess" -> {
                val vnext = settings.optJSONArray("vnext")?.optJSONObject(0)
                val fromVnext = if (vnext != null) parseAddressPair(vnext) else null
                // vmess accepts either a vnext entry or an address or endpoint placed directly on
                // settings.
                fromVnext ?: parseAddressPair(settings)
            }
            "trojan" -> {
                val trojanServer = settings.optJSONArray("servers")?.optJSONObject(0)
                // The address is looked up in servers[0].address, then settings.address, then
                // server.host. The port is servers[0].port when positive, else settings.port,
                // which must also be positive.
                val address = trojanServer?.optString("address")?.takeIf { it.isNotBlank() }
                    ?: settings.optString("address").ifBlank { server.host }
                val port = trojanServer?.optInt("port", 0)?.takeIf { it > 0 }
                    ?: settings.optInt("port", 0)
                if (address.isNotBlank() && port > 0) address to port else null
            }
            "shadowsocks" -> {
                val ssServer = settings.optJSONArray("servers")?.optJSONObject(0)
                val address = ssServer?.optString("address")?.takeIf { it.isNotBlank() }
                    ?: settings.optString("address").ifBlank { server.host }
                val port = ssServer?.optInt("port", 0)?.takeIf { it > 0 }
                    ?: settings.optInt("port", 0)
                if (address.isNotBlank() && port > 0) address to port else null
            }
            "socks", "http" -> {
                val fromServers = settings.optJSONArray("servers")?.optJSONObject(0)?.let { parseAddressPair(it) }
                fromServers ?: parseAddressPair(settings)
            }
            "wireguard" -> {
                val peer = settings.optJSONArray("peers")?.optJSONObject(0)
                peer?.let { parseEndpointValue(it.opt("endpoint")) }
            }
            "hysteria" -> parseAddressPair(settings)
            else -> null
        } ?: return null
        val outbound = JSONObject()
            .put("tag", "proxy")
            .put("protocol", protocol)
            .put("settings", settings)
        // A top-level streamSettings is copied as is; without one the outbound has none.
        json.optJSONObject("streamSettings")?.let {
            outbound.put("streamSettings", it)
        }
        return createOutboundNode(server, protocol, address, port, outbound)
    }

    /**
     * Returns the JSON "server" value, else server.host, or null when both are blank.
     */
    private fun resolveServerHost(
        server: Server,
        json: JSONObject
    ): String? {
        return json.optString("server").ifBlank { server.host }.takeIf { it.isNotBlank() }
    }

    /**
     * Trims and lowercases the input, maps aliases, and returns null for anything not in
     * supportedProtocols. For example, " Hysteria2 " becomes "hysteria" and "tuic" becomes null.
     */
    fun normalizeProtocol(type: String): String? {
        val normalized = type.trim().lowercase(Locale.ROOT)
        val mapped = when (normalized) {
            "ss" -> "shadowsocks"
            "hysteria2" -> "hysteria"
            "vless-grpc" -> "vless"
            else -> normalized
        }
        return mapped.takeIf { supportedProtocols.contains(it) }
    }

    fun createOutboundNode(
        server: Server,
        protocol: String,
        address: String,
        port: Int,
        outbound: JSONObject
    ): XrayProxyNode {
        // The id depends only on protocol, address, port and credential, so two configs for the
        // same endpoint and credential get the same id.
        val endpointFingerprint = endpointFingerprint(protocol, address, port, outbound)
        // Any colon marks the address as IPv6: the address goes into ipv6 and the server's ipv4 is
        // kept. Otherwise, hostnames included, the address replaces ipv4.
        val isIpv6 = address.contains(":")
        val ipv4 = if (isIpv6) server.ipv4 else address
        val ipv6 = if (isIpv6) address else server.ipv6
        val fakeServer = server.copy(ipv4 = ipv4, ipv6 = ipv6, protocol = protocol)
        // This call runs before serialization, so the stored outboundJson reflects the outbound as
        // it stands after ensureProxyTag returns.
        OutboundValidator.ensureProxyTag(outbound)
        val summary = with(NetworkUtils) { outbound.jsonToString() }
        return XrayProxyNode(
            id = endpointFingerprint,
            server = fakeServer,
            protocol = protocol,
            address = address,
            port = port,
            outboundJson = summary
        )
    }

    private fun endpointFingerprint(
        protocol: String,
        address: String,
        port: Int,
        outbound: JSONObject
    ): String {
        val settings = outbound.optJSONObject("settings")
        val credential = when (protocol) {
            "vless" -> settings?.optString("id")?.takeIf { it.isNotBlank() }
                ?: settings?.optJSONArray("vnext")?.optJSONObject(0)?.optJSONArray("users")?.optJSONObject(0)?.optString("id")
            "trojan" -> settings?.optJSONArray("servers")?.optJSONObject(0)?.optString("password")
            "shadowsocks" -> settings?.optJSONArray("servers")?.optJSONObject(0)?.let {
                "${it.optString("method")}|${it.optString("password")}"
            }
            else -> null
        } ?: ""
        val fingerprint = "$address|$port|$protocol|$credential"
        val digest = MessageDigest.getInstance("SHA-256").digest(fingerprint.toByteArray(Charsets.UTF_8))
        // Formatting a Byte with %02x gives its unsigned value, so each byte becomes exactly two
        // characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Converts the flat "tls" and "transport" objects into Xray streamSettings. Without enabled
     * TLS, security is "none".
     */
    private fun buildStreamSettings(json: JSONObject): JSONObject {
        val transport = json.optJSONObject("transport")
        val tls = json.optJSONObject("tls")
        val network = resolveNetworkType(transport)
        val streamSettings = JSONObject().put("network", network)
        if (tls != null && tls.optBoolean("enabled")) {
            streamSettings.put("security", "tls")
            // SNI order is server_name, then serverName, then the JSON "server" value.
            val serverName = tls.optString("server_name")
                .ifBlank { tls.optString("serverName") }
                .ifBlank { json.optString("server") }
            val tlsSettings = JSONObject()
            if (serverName.isNotBlank()) {
                tlsSettings.put("serverName", serverName)
            }
            val fingerprint = tls.optJSONObject("utls")
                ?.optString("fingerprint")
                ?.takeIf { it.isNotBlank() }
                ?: "chrome"
            tlsSettings.put("fingerprint", fingerprint)
            // Snake-case keys are written first and camelCase keys second, so when both exist the
            // camelCase value wins. The same holds for maxVersion and nextProtocol.
            tls.optString("min_version").takeIf { it.isNotBlank() }?.let {
                tlsSettings.put("minVersion", it)
            }
            tls.optString("minVersion").takeIf { it.isNotBlank() }?.let {
                tlsSettings.put("minVersion", it)
            }
            tls.optString("max_version").takeIf { it.isNotBlank() }?.let {
                tlsSettings.put("maxVersion", it)
            }
            tls.optString("maxVersion").takeIf { it.isNotBlank() }?.let {
                tlsSettings.put("maxVersion", it)
            }
            readStringList("alpn", tls)?.let { tlsSettings.put("alpn", it) }
            readStringList("next_protocol", tls)?.let { tlsSettings.put("nextProtocol", it) }
            readStringList("nextProtocol", tls)?.let { tlsSettings.put("nextProtocol", it) }
            streamSettings.put("tlsSettings", tlsSettings)
        } else {
            streamSettings.put("security", "none")
        }
        when (network) {
            "ws" -> streamSettings.put("wsSettings", buildWsSettings(transport))
            "grpc" -> streamSettings.put("grpcSettings", buildGrpcSettings(transport))
            "httpupgrade" -> streamSettings.put("httpupgradeSettings", buildHttpUpgradeSettings(transport))
        }
        return streamSettings
    }

    /**
     * A missing transport, a missing type and unknown types all fall back to "tcp". "websocket" is
     * treated as "ws".
     */
    private fun resolveNetworkType(transport: JSONObject?): String {
        return when (transport?.optString("type")?.lowercase(Locale.ROOT)) {
            "ws", "websocket" -> "ws"
            "grpc" -> "grpc"
            "httpupgrade" -> "httpupgrade"
            else -> "tcp"
        }
    }

    /**
     * The path is copied when non-blank, and headers are copied as given, without filtering.
     */
    private fun buildWsSettings(transport: JSONObject?): JSONObject {
        val settings = JSONObject()
        transport?.optString("path")?.takeIf { it.isNotBlank() }?.let { settings.put("path", it) }
        transport?.optJSONObject("headers")?.let { settings.put("headers", it) }
        return settings
    }

    private fun buildGrpcSettings(transport: JSONObject?): JSONObject {
        val settings = JSONObject()
        // service_name is renamed serviceName. If it is blank, the returned object is empty.
        transport?.optString("service_name")?.takeIf { it.isNotBlank() }?.let {
            settings.put("serviceName", it)
        }
        return settings
    }

    private fun buildHttpUpgradeSettings(transport: JSONObject?): JSONObject {
        val settings = JSONObject()
        transport?.optString("path")?.takeIf { it.isNotBlank() }?.let {
            settings.put("path", it)
        }
        // Only an object of headers is kept. Host is dropped in any case, an array value keeps its
        // first element, blank values are skipped, and an empty result omits headers. For example,
        // {"Host":"a.com","X":["v1","v2"]} becomes {"X":"v1"}.
        val headersValue = transport?.opt("headers")
        val headers = when (headersValue) {
            is JSONObject -> {
                val filtered = JSONObject()
                val keys = headersValue.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (key.equals("host", ignoreCase = true)) {
                        continue
                    }
                    val value = headersValue.opt(key)
                    val first = when (value) {
                        is JSONArray -> value.optString(0)
                        null -> null
                        else -> value.toString()
                    }?.takeIf { it.isNotBlank() }
                    if (first != null) {
                        filtered.put(key, first)
                    }
                }
                filtered.takeIf { it.length() > 0 }
            }
            is JSONArray -> null
            is String -> null
            else -> null
        }
        if (headers != null) {
            settings.put("headers", headers)
        }
        return settings
    }

    /**
     * Accepts a string or an array and returns only the non-blank entries, or null when nothing
     * remains so callers skip the key. For example, "h2" gives ["h2"] and ["h2",""] gives ["h2"].
     */
    private fun readStringList(key: String, json: JSONObject): JSONArray? {
        if (!json.has(key)) return null
        val value = json.opt(key) ?: return null
        val values = when (value) {
            is JSONArray -> value
            is String -> JSONArray().put(value)
            else -> return null
        }
        val result = JSONArray()
        for (i in 0 until values.length()) {
            val item = values.optString(i).takeIf { it.isNotBlank() }
            if (item != null) {
                result.put(item)
            }
        }
        return if (result.length() > 0) result else null
    }

    /**
     * An "endpoint" value takes priority over address and port. The endpoint may itself be an
     * object, which recurses through parseEndpointValue.
     */
    private fun parseAddressPair(json: JSONObject): Pair<String, Int>? {
        parseEndpointValue(json.opt("endpoint"))?.let { return it }
        val address = json.optString("address")
        val port = json.optInt("port", 0)
        return if (address.isNotBlank() && port > 0) address to port else null
    }

    /**
     * Accepts an object, read through parseAddressPair, or a "host:port" string. Other types and
     * blank strings give null.
     */
    private fun parseEndpointValue(value: Any?): Pair<String, Int>? {
        return when (value) {
            is JSONObject -> parseAddressPair(value)
            is String -> {
                val trimmed = value.trim()
                if (trimmed.isEmpty()) {
                    null
                } else {
                    // java.net.URI keeps the brackets on an IPv6 host, which are taken off, and rejects some inputs.
                    // When the URI gives no usable host and port, the string is split at its last
                    // colon instead. For example "::1:443" has no brackets, so the split gives
                    // host "::1" and port 443.
                    val fromUri = runCatching { URI("tcp://$trimmed") }.getOrNull()
                    if (fromUri != null) {
                        val host = fromUri.host?.removeSurrounding("[", "]") ?: ""
                        // URI.port is -1 when the string has no port, so "example.com" fails here
                        // and then has no colon to split on, giving null.
                        if (host.isNotBlank() && fromUri.port > 0) {
                            return host to fromUri.port
                        }
                    }
                    val lastColon = trimmed.lastIndexOf(':')
                    // A colon at the start or the end, as in ":443" or "host:", leaves no host or
                    // no port. A port outside 1..65535, such as "h:70000", is also rejected.
                    if (lastColon <= 0 || lastColon == trimmed.lastIndex) {
                        null
                    } else {
                        val host = trimmed.substring(0, lastColon).removeSurrounding("[", "]")
                        val port = trimmed.substring(lastColon + 1).toIntOrNull()
                        if (host.isNotBlank() && port != null && port in 1..65535) {
                            host to port
                        } else {
                            null
                        }
                    }
                }
            }
            else -> null
        }
    }
}
