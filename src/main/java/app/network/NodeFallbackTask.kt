/*
 * Fills NodeStore from each source in turn and checks getAvailableServers after each one, while
 * the value returned is always getCachedServers(FAST). Two flags are read and cleared in one step.
 * The pool-exhausted flag skips L0 to L2 and goes straight to L3. The force-refetch flag skips
 * only L0. A 6-hour record of short finishes can also bypass L0. Every level tried adds a hit or
 * miss reason to diag.
 */
package app.network

import com.pack.deeply.words.pages.bean.NodeQuery
import com.pack.deeply.words.pages.bean.Server
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * FAST 节点恢复链路：
 * L0 保留期复用上次节点 → L1 接口（必要时换桶重拉）→ L2 SP 快照 → L3 图片现取 → L4 sp2 缓存 → L5 assets 内嵌。
 * 每层命中即上报来源并返回 FAST 查询的缓存节点列表；各层未命中原因记入 diag。
 */
internal object NodeFallbackTask {

    /**
     * 执行 FAST 节点恢复链路。
     * @return 命中时为 FAST 缓存节点列表；全部落空时同样返回 FAST 缓存节点列表
     */
    suspend operator fun invoke(
        diagEnabled: Boolean,
        baseKey: String,
        androidId: String,
    ): List<Server> {
        // saveNodes runs on NodeStore.scope without being awaited, so it may overlap the steps
        // below.
        if (diagEnabled) NodeStore.scope.launch { NodeStore.saveNodes() }
        val diag = ArrayList<String>(5)
        // Shared exit for hits at L0 to L4. It logs the available count, reports the source and
        // returns the FAST cache. L5 reports separately.
        fun finishWith(level: String, source: String, exhausted: Boolean): List<Server> {
            diag.add(level + "=命中(" + NodeStore.getAvailableServers().size + "个)")
            NodeStore.reportFastSourceHit(source, baseKey, exhausted)
            return NodeStore.getCachedServers(NodeQuery.FAST)
        }
        // 接口池耗尽标记：读到即清除，本次跳过 L1/L2
        val poolExhausted = com.bumptech.glide.e_2.i().getBoolean("ufo_fast_pool_exhausted", false)
            // Clearing the flag on read means the skip lasts for one invocation only.
            if (poolExhausted) {
            com.bumptech.glide.e_2.i().putBoolean("ufo_fast_pool_exhausted", false)
        }
        if (poolExhausted) {
            NodeStore.notifyRefresh()
            diag.add("L1接口=跳过(上次池全没网)")
            diag.add("L2·SP=跳过(与接口池同批死节点)")
        } else {
            // L0 保留期：6 小时内连好过则复用现有节点，不重拉接口
            val forceRefetch = com.bumptech.glide.e_2.i().getBoolean("ufo_fast_force_refetch", false)
            // A set flag skips L0 once and is then cleared.
            if (forceRefetch) {
                com.bumptech.glide.e_2.i().putBoolean("ufo_fast_force_refetch", false)
            } else {
                // A missing or non-numeric timestamp becomes 0, which skips L0.
                val lastConnect = com.bumptech.glide.e_2.i().getString("ufo_fast_last_good_connect", "").toLongOrNull() ?: 0L
                if (lastConnect != 0L) {
                    val now = System.currentTimeMillis()
                    // Example: a good connection 5 hours ago (18,000,000 ms) is inside the
                    // 21,600,000 ms window, so L0 is tried. One 7 hours ago is not.
                    if (now - lastConnect < 21_600_000L) {
                        var l0Handled = false
                        // The lock covers the read, filter and write-back of
                        // ufo_fast_short_finishes.
                        synchronized(RemoteConfigUtils.lock) {
                            // Keeps only timestamps from the last 6 hours. If fewer than 2 remain,
                            // they are written back, which prunes the stored list.
                            val survived = RemoteConfigUtils.loadFastShortFinishes().filter { now - it < 21_600_000L }
                            if (survived.size >= 2) {
                                // 6 小时内短时结束记录已达 2 次：清空记录，不走 L0，直接拉接口
                                try { com.bumptech.glide.e_2.i().putString("ufo_fast_short_finishes", JSONArray(emptyList<Any>()).toString()) } catch (_: Throwable) {}
                                // Here l0Handled means L0 is bypassed, not that it hit.
                                l0Handled = true
                            } else try {
                                com.bumptech.glide.e_2.i().putString("ufo_fast_short_finishes", JSONArray(survived).toString())
                            } catch (_: Throwable) {}
                        }
                        if (!l0Handled) {
                            if (NodeStore.getAvailableServers().isEmpty()) {
                                // 内存中无可用节点时先接管 SP 快照
                                val spSnapshot = NodeStore.loadSnapshotServers()
                                if (spSnapshot.isNotEmpty()) NodeStore.saveFallbackServers("sp", spSnapshot)
                            }
                            // Checked again because the snapshot may have filled the available
                            // list.
                            if (NodeStore.getAvailableServers().isNotEmpty()) {
                                NodeStore.notifyRefresh()
                                return finishWith("L0保留(6h内已连好不重拉)", "reuse", poolExhausted)
                            }
                            diag.add("L0保留=未命中(内存与SP快照均无可用节点)")
                        }
                    }
                }
            }
            // Reached when L0 is skipped or misses.
            NodeStore.fetchServersRemote(NodeQuery.FAST, baseKey, androidId)
            if (NodeStore.getAvailableServers().isNotEmpty()) return finishWith("L1接口", "server", poolExhausted)
            // 接口下发了节点但当前用户均不可用：清除该查询缓存后换桶重拉一次，两次重拉至少间隔 2 分钟
            val nodeSize = NodeStore.getCachedServers(NodeQuery.FAST).size
            var ranRematch = false
            // A non-empty cache with nothing available means servers were delivered but none suit
            // the current user.
            if (nodeSize > 0) {
                val now = System.currentTimeMillis()
                // The refetch runs at most once per 2 minutes across calls. NodeStore.lastSyncTime
                // is set before fetching, so a failed refetch still starts the throttle.
                if (now - NodeStore.lastSyncTime >= 2 * 60 * 1000L) {
                    ranRematch = true
                    NodeStore.lastSyncTime = now
                    // The FAST entry is dropped so that the refetch fills it again.
                    NodeStore.cacheEntries
                        .remove(NodeQuery.FAST.cacheKey())
                    NodeStore.fetchServersRemote(NodeQuery.FAST, baseKey + "_bucket_mismatch", androidId)
                    if (NodeStore.getAvailableServers().isNotEmpty()) return finishWith("L1接口(换桶重拉)", "server_rematch", poolExhausted)
                }
            }
            // Example: 3 nodes delivered with the refetch throttled gives the third message.
            val step1Result = when {
                nodeSize == 0 -> "接口无下发"
                ranRematch -> "下发${nodeSize}个，换桶重拉后仍不可用"
                else -> "下发${nodeSize}个但当前用户不可用(桶/档位不匹配，重拉被节流)"
            }
            diag.add("L1接口=未命中($step1Result)")
        // L2 SP 快照
            val spServers = NodeStore.loadSnapshotServers()
            if (spServers.isNotEmpty()) {
                NodeStore.saveFallbackServers("sp", spServers)
                if (NodeStore.getAvailableServers().isNotEmpty()) return finishWith("L2·SP快照", "sp", poolExhausted)
                diag.add("L2·SP=未命中(快照" + spServers.size + "个但当前用户不可用)")
            } else {
                diag.add("L2·SP=未命中(" + NodeStore.describeSnapshotStatus() + ")")
            }
        }
        // L3 图片现取
        val fileServers = NodeStore.fetchBackupServers()
        if (fileServers.isNotEmpty()) {
            NodeStore.saveFallbackServers("image", fileServers)
            if (NodeStore.getAvailableServers().isNotEmpty()) return finishWith("L3图片现取", "image", poolExhausted)
            diag.add("L3图片现取=未命中(取到" + fileServers.size + "个但当前用户不可用)")
        } else {
            diag.add("L3图片现取=未命中(下载/解密失败或超时)")
        }
        // L4 sp2 缓存
            val imageCache = NodeStore.loadImageCacheServers()
            if (imageCache.isNotEmpty()) {
            // Saved under "image" like L3, but reported as image_cache.
            NodeStore.saveFallbackServers("image", imageCache)
            if (NodeStore.getAvailableServers().isNotEmpty()) return finishWith("L4·sp2缓存", "image_cache", poolExhausted)
            diag.add("sp2缓存=未命中(缓存" + imageCache.size + "个但当前用户不可用)")
        } else {
            diag.add("sp2缓存=未命中(" + NodeStore.describeImageCacheStatus() + ")")
        }
        // L5 内嵌
        val embedded = runCatching { RemoteConfigUtils.loadFastNodes() }.getOrDefault(emptyList())
        if (embedded.isNotEmpty()) {
            NodeStore.saveFallbackServers("local", embedded)
            val availLocal = NodeStore.getAvailableServers().size
            diag.add(if (availLocal > 0) "L5·assets=命中(${availLocal}个)" else "L5·assets=兜底但0可用(模版${embedded.size}个当前用户均不可用)")
            // L5 reports a "local" hit even when no servers are available.
            NodeStore.reportFastSourceHit("local", baseKey, poolExhausted)
        } else {
            diag.add("L5·assets=全落空(缺失/解析失败)")
            NodeStore.reportFastSourceHit("none", baseKey, poolExhausted)
        }
        // Every level missed, so the list may be empty.
        return NodeStore.getCachedServers(NodeQuery.FAST)
    }
}
