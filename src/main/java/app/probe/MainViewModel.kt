package app.probe

import org.json.JSONArray
import org.json.JSONObject

/** Pieces of the Xray config that the engine builds around a node's outbound. */
object MainViewModel {
    /** Drops what Xray refuses in an outbound: null members and empty objects or arrays, at every level. */
    fun normalizeOutbound(outbound: JSONObject): JSONObject {
        for (key in outbound.keys().asSequence().toList()) {
            when (val value = outbound.opt(key)) {
                null, JSONObject.NULL -> outbound.remove(key)
                is JSONObject -> if (normalizeOutbound(value).length() == 0) outbound.remove(key)
                is JSONArray -> {
                    for (i in 0 until value.length()) (value.opt(i) as? JSONObject)?.let(::normalizeOutbound)
                    if (value.length() == 0) outbound.remove(key)
                }
            }
        }
        return outbound
    }

    fun logConfig(): JSONObject = JSONObject().put("loglevel", "warning")

    /** The probe runtime's SOCKS inbound on the loopback [port], its users at [userLevel]. */
    fun socksInbound(port: Int, userLevel: Int): JSONObject = JSONObject()
        .put("tag", "probe-socks-in")
        .put("listen", "127.0.0.1")
        .put("port", port)
        .put("protocol", "socks")
        .put("settings", JSONObject().put("auth", "noauth").put("udp", true).put("userLevel", userLevel))

    /**
     * The main runtime's config around a node's [outboundJson]: the "socks-in" inbound (the engine
     * moves it to a free port), the node as "proxy" and a "direct" outbound.
     */
    fun vpnConfig(outboundJson: String): String = JSONObject()
        .put("log", logConfig())
        .put("inbounds", JSONArray().put(socksInbound(10808, 0).put("tag", "socks-in")))
        .put("outbounds", JSONArray().put(normalizeOutbound(JSONObject(outboundJson)).put("tag", "proxy"))
            .put(JSONObject().put("tag", "direct").put("protocol", "freedom")))
        .toString()
}
