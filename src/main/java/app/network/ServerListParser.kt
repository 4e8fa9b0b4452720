/*
 * Turns decrypted server-list JSON into an ordered list of Server objects. parseServers checks the
 * trail marker and unwraps the console object, then hands the server array to buildServers.
 * buildServers drops incomplete entries and sorts the rest by sequence number. Any structural
 * mismatch gives an empty list rather than an error.
 */
package app.network

import com.pack.deeply.words.pages.bean.Server
import org.json.JSONArray
import org.json.JSONObject

internal object ServerListParser {
    fun parseServers(expectedTrail: Int, decryptedJson: String): List<Server> {
        val root = runCatching { JSONObject(decryptedJson) }.getOrNull() ?: return emptyList()
        // optInt returns 0 when trail is absent, so a response without trail is rejected unless
        // expectedTrail is 0.
        if (root.optInt("trail") != expectedTrail) return emptyList()
        val inner = root.optJSONObject("console") ?: return emptyList()
        val bucketType = RemoteConfigUtils.optIntAny(inner, -1, "pebbles", "bucket_type")
        val bucketId = ""
        // A missing server array becomes an empty array, so the result is an empty list rather
        // than a failure.
        val list = inner.optJSONArray("athwartship") ?: JSONArray()
        return buildServers(list, bucketType, bucketId)
    }

    fun buildServers(
        serverArray: JSONArray,
        bucketType: Int,
        bucketId: String,
    ): List<Server> {
        val ordered = mutableListOf<Ordered>()
        for (i in 0 until serverArray.length()) {
            val obj = serverArray.optJSONObject(i) ?: continue
            // The "mouth" array takes priority, and "shape" is only read when "mouth" is absent.
            val subList = obj.optJSONArray("mouth") ?: obj.optJSONArray("shape") ?: JSONArray()
            val configs = mutableListOf<Server.ServerConfig>()
            for (j in 0 until subList.length()) {
                val item = subList.optJSONObject(j) ?: continue
                val oc = item.optString("soon")
                // optString yields an empty string for a missing key, so entries without "soon"
                // are skipped.
                if (oc.isNullOrBlank()) continue
                val ps = item.optString("follow")
                configs.add(Server.ServerConfig(ps, oc))
            }
            val ip = obj.optString("voice")
            // A server is kept only if it has an address and at least one usable config.
            if (ip.isNullOrBlank() || configs.isEmpty()) continue
            // 未给出顺序号时按数组下标排序
            val seq = RemoteConfigUtils.optIntAny(obj, i, "ladder", "seq")
            ordered.add(
                Ordered(
                    seq = seq,
                    server = Server(
                        V2ray_IP = obj.optString("voice"),
                        V2ray_UUID = obj.optString("slashes"),
                        V2ray_PATH = obj.optString("hits"),
                        V2ray_TYPE = obj.optString("transfers"),
                        V2ray_Network_Language = obj.optString("fellow"),
                        isNif = obj.optBoolean("thermocouples"),
                        isOpen = obj.optInt("workload", 1),
                        bucketType = bucketType,
                        bucketId = bucketId,
                        serverConfigList = configs,
                    ),
                ),
            )
        }
        // sortedBy is stable, so equal seq values keep array order. For example, an entry at index
        // 0 with ladder 5 and an entry at index 1 with no seq (falls back to 1) come out as index
        // 1 first, then index 0.
        return ordered.sortedBy { it.seq }.map { it.server }
    }
}
