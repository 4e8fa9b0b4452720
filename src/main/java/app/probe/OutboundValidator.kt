package app.probe

import org.json.JSONObject

/** Checks on a node's outbound before it is stored. */
object OutboundValidator {
    /** The engine routes through the outbound tagged "proxy": an untagged outbound gets that tag. */
    fun ensureProxyTag(outbound: JSONObject) {
        if (outbound.optString("tag").isBlank()) {
            outbound.put("tag", "proxy")
        }
    }
}
