/*
 * Tries four server sources in a fixed order (saved snapshot, image cache, bundled assets, then a
 * fresh image fetch) and stops at the first one that leaves NodeStore with available servers. Each
 * non-empty source is first stored through saveFallbackServers under a tag. Availability is then
 * rechecked through getAvailableServers, so a source can be non-empty yet still miss. Each miss
 * appends a reason to a shared log. Both the hit path and the all-miss path end by reporting
 * through reportFastSourceHit and returning the FAST cached servers.
 */
package app.network

import com.pack.deeply.words.pages.bean.NodeQuery
import java.util.ArrayList

// === Cache hit probe ===

/** Probes server sources in order: SP snapshot, image cache, assets, then a freshly fetched image. */
class CacheProbe(private val account: String) {

            /**
             * Logs the hit with the current available count, so 3 servers logs "label=命中(3个)",
             * then reports the tag as a hit and returns the FAST cache.
             */
            fun buildHitResult(account: String, label: String, tag: String, log: ArrayList<String>): Any? {
                val size = NodeStore.getAvailableServers().size
                log.add("$label=命中(${size}个)")
                NodeStore.reportFastSourceHit(tag, account, true)
                return NodeStore.getCachedServers(NodeQuery.FAST)
            }

    /** Runs the probe chain: SP → image cache → assets → image. */
    suspend fun probe(): Any? {
        // Sized for four entries, since each source adds at most one miss reason.
        val missLog = ArrayList<String>(4)

        // 1. SP snapshot.
        val sp = NodeStore.loadSnapshotServers()
        if (sp.isNotEmpty()) {
            NodeStore.saveFallbackServers("sp", sp)
            // The hit test reads NodeStore after the save rather than sp itself, so snapshot
            // entries unusable for the current user count as a miss.
            if (NodeStore.getAvailableServers().isNotEmpty()) return buildHitResult(account, "SP快照", "sp", missLog)
            missLog.add("SP快照=未命中(快照${sp.size}个但当前用户不可用)")
        } else missLog.add("SP快照=未命中(${NodeStore.describeSnapshotStatus()})")
        // 2. Image cache.
        val fileNodes = NodeStore.loadImageCacheServers()
        if (fileNodes.isNotEmpty()) {
            NodeStore.saveFallbackServers("image", fileNodes)
            if (NodeStore.getAvailableServers().isNotEmpty()) return buildHitResult(account, "sp2图片缓存", "image_cache", missLog)
            missLog.add("sp2缓存=未命中(缓存${fileNodes.size}个但当前用户不可用)")
        } else missLog.add("sp2缓存=未命中(${NodeStore.describeImageCacheStatus()})")
        // 3. Assets.
        val localNodes = runCatching { RemoteConfigUtils.loadFastNodes() }.getOrDefault(emptyList())
        // Any exception from loadFastNodes becomes an empty list, so a parse failure takes the
        // miss branch instead of aborting the chain.
        if (localNodes.isNotEmpty()) {
            NodeStore.saveFallbackServers("local", localNodes)
            if (NodeStore.getAvailableServers().isNotEmpty()) return buildHitResult(account, "assets本地", "local", missLog)
            missLog.add("assets=未命中(模版${localNodes.size}个当前用户均不可用)")
        } else missLog.add("assets=未命中(缺失/解析失败)")
        // 4. Fetch the image directly.
        val backupNodes = NodeStore.fetchBackupServers()
        if (backupNodes.isNotEmpty()) {
            NodeStore.saveFallbackServers("image", backupNodes)
            if (NodeStore.getAvailableServers().isNotEmpty()) return buildHitResult(account, "图片现取", "image", missLog)
            missLog.add("图片现取=未命中(取到${backupNodes.size}个但当前用户不可用)")
        } else missLog.add("图片现取=未命中(下载/解密失败或超时)")

        // Even when every source misses, this reports the tag "none" with true and returns
        // whatever the FAST cache holds.
        NodeStore.reportFastSourceHit("none", account, true)
        return NodeStore.getCachedServers(NodeQuery.FAST)
    }

}
