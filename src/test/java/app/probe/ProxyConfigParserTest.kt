/*
 * Passes Server objects holding (protocol, JSON) pairs through
 * ProxyConfigParser.parseServerConfigs and checks the nodes and error strings it returns. Each
 * node carries an outbound JSON tagged proxy, a protocol name, an address, a port, its server and
 * an id. A config that cannot become a node adds an error string instead. Nodes and errors keep
 * the order of the input configs.
 */
package app.probe

import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.bean.Server
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SoApplication::class)
class ProxyConfigParserTest {
    /**
     * Every server's V2ray_IP is node.example, which is the address a node falls back to when its
     * config names none.
     */
    private fun server(vararg configs: Pair<String, String>) =
        Server(V2ray_IP = "node.example", serverConfigList = configs.map { Server.ServerConfig(it.first, it.second) })

    @Test
    fun aFlatVlessConfigBecomesAnXrayOutboundTaggedProxy() {
        // A flat config with top-level server, server_port, uuid, tls and transport fields must be
        // reshaped into the nested vnext and streamSettings layout.
        val config = """{"server":"203.0.113.5","server_port":443,"uuid":"u-1","tls":{"enabled":true,"server_name":"cdn.example"},"transport":{"type":"websocket","path":"/ws"}}"""
        val node = ProxyConfigParser.parseServerConfigs(server("vless" to config)).nodes.single()
        val outbound = JSONObject(node.outboundJson)
        assertEquals("proxy", outbound.getString("tag"))
        val vnext = outbound.getJSONObject("settings").getJSONArray("vnext").getJSONObject(0)
        assertEquals("203.0.113.5", vnext.getString("address"))
        assertEquals(443, vnext.getInt("port"))
        // The config gives no encryption, yet the user entry must carry "none".
        assertEquals("none", vnext.getJSONArray("users").getJSONObject(0).getString("encryption"))
        val stream = outbound.getJSONObject("streamSettings")
        // Transport type websocket is expected as network ws, and tls.server_name as
        // tlsSettings.serverName.
        assertEquals("ws", stream.getString("network"))
        assertEquals("cdn.example", stream.getJSONObject("tlsSettings").getString("serverName"))
        // The node's server takes the config's server address as its ipv4, in place of
        // node.example.
        assertEquals("203.0.113.5", node.server.ipv4)
    }

    @Test
    fun eachProtocolGivesItsNodeTheEndpointOfItsConfig() {
        // Each protocol keeps its endpoint in a different place: trojan in flat fields, vmess and
        // vless in vnext, hysteria2 and wireguard in a "host:port" string, socks in a servers
        // array and http in direct settings fields.
        val nodes = ProxyConfigParser.parseServerConfigs(
            server(
                "trojan" to """{"server":"203.0.113.1","server_port":1001,"password":"p"}""",
                "vmess" to """{"settings":{"vnext":[{"address":"203.0.113.2","port":1002}]}}""",
                "hysteria2" to """{"settings":{"endpoint":"203.0.113.3:1003"}}""",
                "socks" to """{"settings":{"servers":[{"address":"203.0.113.4","port":1004}]}}""",
                "http" to """{"settings":{"address":"203.0.113.5","port":1005}}""",
                "wireguard" to """{"settings":{"peers":[{"endpoint":"203.0.113.6:1006"}]}}""",
                "vless" to """{"settings":{"vnext":[{"port":1007}]}}""",
            )
        ).nodes
        // hysteria2 must be reported as hysteria.
        assertEquals(
            listOf("trojan", "vmess", "hysteria", "socks", "http", "wireguard", "vless"),
            nodes.map { it.protocol },
        )
        // The vless config has only a port, so its address falls back to the server's V2ray_IP,
        // node.example.
        assertEquals(
            listOf("203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4", "203.0.113.5", "203.0.113.6", "node.example"),
            nodes.map { it.address },
        )
        // Ports follow the input order, so the seven nodes read 1001 to 1007.
        assertEquals((1001..1007).toList(), nodes.map { it.port })
        // vmess, already in outbound shape, must still be tagged proxy.
        assertEquals("proxy", JSONObject(nodes[1].outboundJson).getString("tag"))
    }

    @Test
    fun theNodeIdIsTheEndpointWithItsCredential() {
        val a = """{"server":"203.0.113.5","server_port":8388,"method":"aes-128-gcm","password":"p1"}"""
        val b = """{"server":"203.0.113.5","server_port":8388,"method":"aes-128-gcm","password":"p2"}"""
        // "ss" and "SS" both map to shadowsocks. The first two entries share one config, and the
        // third changes only the password.
        val nodes = ProxyConfigParser.parseServerConfigs(server("ss" to a, "SS" to a, "ss" to b)).nodes
        assertEquals("shadowsocks", nodes[0].protocol)
        // The same endpoint with the same credential gives the same id, and the third entry's
        // other password gives a different id.
        assertEquals(nodes[0].id, nodes[1].id)
        assertTrue(nodes[0].id != nodes[2].id)
    }

    @Test
    fun incompleteOrUnknownConfigsAreFilteredWithTheirReason() {
        // The input holds vless without a uuid, an unknown tuic and an empty trojan string; none
        // becomes a node, and each gives one error.
        val result = ProxyConfigParser.parseServerConfigs(
            server("vless" to """{"server":"203.0.113.5","server_port":443}""", "tuic" to "{}", "trojan" to "")
        )
        assertTrue(result.nodes.isEmpty())
        assertEquals(3, result.errors.size)
        // The first error names the missing field and the second names the unknown protocol.
        assertTrue(result.errors[0].contains("uuid"))
        assertTrue(result.errors[1].contains("tuic"))
    }
}
