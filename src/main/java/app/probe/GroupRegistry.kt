/*
 * Keeps at most two confirmed proxy nodes per group. The group named "fast", or a blank name, is
 * read lazily from a stored JSON string and written back whenever it changes. Every other group
 * shares one in-memory list tagged with currentGroup. getNodes, updateNodes, retainNodes and
 * removeNode do their work under lock, and call ensureFastLoaded before reading fastNodes so that
 * storage is read on first use.
 */
package app.probe

import java.util.HashSet
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maintains two independent node lists — one for the FAST group, one for all
 * other groups.
 *
 * FAST nodes are persisted across app restarts. Non-FAST nodes are memory-only and reset on restart.
 */
internal object GroupRegistry {

    private val lock = Any()

    // FAST group: loaded from storage while empty, persisted when it changes.
    @Volatile private var fastNodes: List<ConfirmedNode> = emptyList()
    /**
     * Set once the stored fast list has been read and gave nothing, so ensureFastLoaded stops
     * rereading storage; saving a non-empty list clears it again.
     */
    @Volatile private var fastLoadedEmpty = false

    // Non-FAST groups: memory only.
    @Volatile private var nodes: List<ConfirmedNode> = emptyList()
    /**
     * Names the one non-fast group that nodes belongs to; a lookup for any other non-fast group
     * gets an empty list.
     */
    @Volatile private var currentGroup: String = ""

    fun getNodes(group: String): List<ConfirmedNode> {
        val key = normalizeGroup(group)
        return synchronized(lock) {
            if (key == "fast") {
                ensureFastLoaded()
                fastNodes
            } else {
                if (currentGroup == key) nodes else emptyList()
            }
        }
    }

    fun updateNodes(group: String, results: List<Pair<XrayProxyNode, Int>>) {
        // An empty batch leaves both lists and currentGroup untouched, so it never switches the
        // non-fast group.
        if (results.isEmpty()) return
        synchronized(lock) {
            val key = normalizeGroup(group)
            val confirmed = results.map { (c, d) ->
                ConfirmedNode(
                    nodeId = c.id,
                    host = c.server.host,
                    outboundJson = c.outboundJson,
                    delayMillis = d,
                )
            }
            if (key == "fast") {
                ensureFastLoaded()
                // Merges the new results into the held ones keyed by nodeId, passing delayMillis
                // as the second selector, keeps the first two and persists them; two held plus
                // three new still leaves two.
                fastNodes = NetworkUtils.mergeById(
                    fastNodes,
                    confirmed,
                    { it.nodeId },
                    { it.delayMillis },
                ).take(2)
                saveFastNodes(fastNodes)
            } else {
                // Nodes from a different previous group are dropped instead of merged, and the tag
                // then moves to key.
                nodes = NetworkUtils.mergeById(
                    if (currentGroup == key) nodes else emptyList(),
                    confirmed,
                    { it.nodeId },
                    { it.delayMillis },
                ).take(2)
                currentGroup = key
            }
        }
    }

    /** Keep only nodes whose IDs are in [keepIds]; drops the rest. */
    fun retainNodes(group: String, keepIds: HashSet<String>) {
        synchronized(lock) {
            val key = normalizeGroup(group)
            if (key == "fast") {
                ensureFastLoaded()
                val filtered = fastNodes.filter { it.nodeId in keepIds }
                // Storage is rewritten only when the filter actually removed a node.
                if (filtered.size != fastNodes.size) {
                    fastNodes = filtered
                    saveFastNodes(fastNodes)
                }
            } else {
                if (currentGroup == key) {
                    nodes = nodes.filter { it.nodeId in keepIds }
                }
            }
        }
    }

    /** Removes a single node by ID from both memory and persisted storage. */
    fun removeNode(nodeId: String): Boolean {
        if (nodeId.isBlank()) return false
        return synchronized(lock) {
            var removed = false

            // Both lists are searched whatever group the id came from, so a match in each removes
            // it from both.
            ensureFastLoaded()
            if (fastNodes.any { it.nodeId == nodeId }) {
                fastNodes = fastNodes.filterNot { it.nodeId == nodeId }
                saveFastNodes(fastNodes)
                removed = true
            }

            if (nodes.any { it.nodeId == nodeId }) {
                nodes = nodes.filterNot { it.nodeId == nodeId }
                removed = true
            }

            removed
        }
    }

    /**
     * Blank names such as "" or "  " map to the fast group; the match is exact, so "FAST" counts
     * as a non-fast group.
     */
    fun normalizeGroup(group: String): String = group.ifBlank { "fast" }

    fun ensureFastLoaded() {
        // Returns without reading storage once nodes are held or an empty load has been recorded.
        if (fastNodes.isNotEmpty() || fastLoadedEmpty) return
        // Any parse failure is caught and treated as an empty result, which sets fastLoadedEmpty.
        val loaded = runCatching {
            val raw = com.bumptech.glide.e_2.i().getString("ufo_avail_fast", "")
            if (raw.isBlank()) return@runCatching emptyList()
            val arr = JSONArray(raw)
            (0 until arr.length()).mapNotNull { i ->
                val obj = arr.optJSONObject(i) ?: return@mapNotNull null
                // Entries without a nodeId or outboundJson are skipped; a missing host becomes
                // empty and a missing delay becomes 9999.
                val nodeId = obj.optString("nodeId").takeIf { it.isNotBlank() } ?: return@mapNotNull null
                val outboundJson = obj.optString("outboundJson").takeIf { it.isNotBlank() } ?: return@mapNotNull null
                ConfirmedNode(
                    nodeId = nodeId,
                    host = obj.optString("host"),
                    outboundJson = outboundJson,
                    delayMillis = obj.optInt("delayMillis", 9999),
                )
            }.take(2)
        }.getOrElse { emptyList() }
        if (loaded.isNotEmpty()) {
            fastNodes = loaded
        } else {
            fastLoadedEmpty = true
        }
    }

    fun saveFastNodes(list: List<ConfirmedNode>) {
        // Failures while building or writing the JSON are swallowed here, and an empty list is
        // still written, as "[]".
        runCatching {
            val arr = JSONArray()
            list.forEach { node ->
                arr.put(
                    JSONObject()
                        .put("nodeId", node.nodeId)
                        .put("host", node.host)
                        .put("outboundJson", node.outboundJson)
                        .put("delayMillis", node.delayMillis)
                )
            }
            com.bumptech.glide.e_2.i().putString("ufo_avail_fast", arr.toString())
            // An empty save leaves the flag as it is, so the next ensureFastLoaded reads the
            // stored "[]" and then sets it.
            if (list.isNotEmpty()) {
                fastLoadedEmpty = false
            }
        }
    }
}
