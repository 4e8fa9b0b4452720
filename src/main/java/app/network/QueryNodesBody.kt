/*
 * Fetches the server list for one NodeQuery, serving a fresh cached entry or else trying routed
 * nodes one after another. Shared state lives in NodeStore: a per-key mutex map, cached lists with
 * their fetch times, the syncCount generation, and bucket and fallback fields. Each node attempt
 * emits a start and a result event. The first reply with nodes updates the cache and buckets,
 * passes the nodes to NodeProbeScheduler and returns them. If the loop ends without one, a failure
 * event carries the last error and the result is an empty list.
 */
package app.network

import app.event.EventManager
import app.probe.BackstopRecovery
import app.probe.NodeProbeScheduler
import app.vpn.tunnel.ProxyGuard
import app.vpn.tunnel.TunnelController
import com.pack.deeply.words.pages.bean.NodeQuery
import com.pack.deeply.words.pages.bean.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

//按 cacheKey 串行拉取节点列表：缓存两分钟内直接返回，否则逐个节点请求直到拿到非空列表
internal suspend fun CoroutineScope.queryNodesBody(
        query: NodeQuery,
        source: String,
        sourcePrefix: String
): List<Server> { with(NodeStore) {
        //进锁前记下代次，拉完后代次变了就丢弃本轮结果
        val token = syncCount
        // Queries with equal cacheKey share one mutex, created on first use, and one cache slot,
        // so a caller that waited behind a successful fetch then finds the fresh entry.
        val cacheKey = query.cacheKey()
        val mutex = bucketCache.computeIfAbsent(cacheKey) { Mutex() }
        return mutex.withLock {
                val cached = cacheEntries[cacheKey]
                // Age is measured from fetchedAt; an entry fetched 119 s ago is served, one
                // fetched 121 s ago triggers a new pull.
                if (cached != null &&
                                System.currentTimeMillis() - cached.fetchedAt <
                                        120_000L
                ) {
                        // notifyRefresh runs on a cache hit as well as before every node attempt.
                        notifyRefresh()
                        return cached.servers
                }
                val startEvent = EventManager()
                startEvent.add("serverlist_pull_start") {}
                EventManager.emit(startEvent)
                // The body is a var because a vip_expired reply rebuilds it after the account
                // refresh.
                var jsonBody = buildQueryJson(query).toString().toByteArray(Charsets.UTF_8)
                // Only used to tag events: fast for fast queries, otherwise microType, or
                // countryCode when microType is empty.
                val bucketLabel =
                        if (query.isFast) "fast"
                        else query.microType.ifEmpty { query.countryCode }
                // Starts as network, so when no node is tried at all, from an empty node list or a
                // backstop break on the first node, the failure event reports network.
                var finalError = "network"
                val nodes = NodeRouter.pickNodes(5, false)
                var attempts = 0
                for ((idx, node) in nodes.withIndex()) {
                        //后盾节点：隧道未就绪时停止；后盾恢复未证实且代理冷却已过时也停止
                        if (node.isBackstop) {
                                // break ends the whole loop, so nodes after a rejected backstop
                                // are never tried. The second check only runs with the tunnel
                                // usable, so a backstop is tried only while recovery is proven or
                                // the proxy cooldown is still running.
                                if (!TunnelController.checkVpnPermission() ||
                                                TunnelController.socksPort <= 0 ||
                                                !TunnelController.isReady()
                                )
                                        break
                                if (!BackstopRecovery.isProven() &&
                                                TunnelController.checkVpnPermission() &&
                                                ProxyGuard.isCooldownOver() &&
                                                TunnelController.socksPort > 0 &&
                                                TunnelController.isReady()
                                )
                                        break
                        }
                        // 200 ms pause between node attempts, none before the first.
                        if (idx > 0) delay(200L)
                        val fetchStartEvent = EventManager()
                        fetchStartEvent.add("node_fetch_start") {
                                put("node_index", idx)
                                // Reported as a constant 0; a node gets no retries in this loop.
                                put("retry_attempts", 0)
                                put("source", source)
                                put("bucket", bucketLabel)
                                put("node", node)
                        }
                        EventManager.emit(fetchStartEvent)
                        notifyRefresh()
                        val sentAt = System.currentTimeMillis()
                        val attempt =
                                NodeRouter.fetchViaNode(
                                        node,
                                        idx,
                                        "/api/v2/s_s_l/",
                                        jsonBody,
                                        "server_nodes",
                                        5000L
                                )
                        attempts++
                        val fetchResult = attempt.result
                        val r = parseProbeResult(fetchResult)
                        // Wall time of the whole fetchViaNode call seen from here, logged beside
                        // the timing the result carries.
                        val wallMs = System.currentTimeMillis() - sentAt
                        val timing = fetchResult.timing
                        val resultEvent = EventManager()
                        resultEvent.add("node_fetch_result") {
                                put("result", r)
                                put("source", source)
                                put("bucket", bucketLabel)
                                put("attempt", attempt)
                                put("timing", timing)
                                put("wall_ms", wallMs)
                        }
                        EventManager.emit(resultEvent)
                        // A reply with an empty errCode and no nodes is recorded as empty_list;
                        // the last node's value is what the failure event reports.
                        finalError = r.errCode.ifEmpty { "empty_list" }
                        //会员过期：刷新一轮账号，用新的请求体继续下一个节点
                        if (r.errCode == "vip_expired") {
                                // runCatching stops a failed account refresh from ending the loop,
                                // and continue skips the node check, so even nodes in this reply
                                // are discarded and the next node gets the rebuilt body.
                                runCatching { UserSession.checkUserInfoAndConfig() }
                                jsonBody = buildQueryJson(query).toString().toByteArray(Charsets.UTF_8)
                                continue
                        }
                        if (r.nodes.isNotEmpty()) {
                                // A syncCount change drops the list with no cache write, bucket
                                // update or pull event, so the caller sees the same empty result
                                // as a failure.
                                if (token != syncCount) return emptyList()
                                if (r.bucketId.isNotEmpty()) {
                                        // Type 0 sets the free bucket and 1 the VIP bucket; other
                                        // types, or an empty bucketId, change neither.
                                        when (r.bucketType) {
                                                0 -> setFreeBucket(r.bucketId)
                                                1 -> setVipBucket(r.bucketId)
                                        }
                                }
                                // fetchedAt is taken after the reply, so the two-minute window
                                // counts from when the list arrived, not when the pull began.
                                cacheEntries[cacheKey] =
                                        CachedNodes(
                                                servers = r.nodes,
                                                fetchedAt = System.currentTimeMillis()
                                        )
                                if (query.isFast) {
                                        fallbackTag = "server"
                                        //按用户保存快速节点快照及其写入时间，超过 128KB 不保存
                                        r.decrypted?.let { body ->
                                                val uid = getUserId().takeIf { it.isNotEmpty() }
                                                // The 128KB limit is checked against body.length, a
                                                // count of UTF-16 chars; an empty user id skips both
                                                // writes.
                                                if (uid != null &&
                                                                body.isNotEmpty() &&
                                                                body.length <=
                                                                        131072
                                                ) {
                                                        com.bumptech.glide.e_2.i().i(
                                                                "ufo_fast_snapshot_$uid",
                                                                body
                                                        )
                                                        com.bumptech.glide.e_2.i().i(
                                                                "ufo_fast_snapshot_ts_$uid",
                                                                System.currentTimeMillis().toString()
                                                        )
                                                }
                                        }
                                }
                                val pullEvent = EventManager()
                                pullEvent.add("serverlist_pull") {}
                                EventManager.emit(pullEvent)
                                // The probe source is fetch_ plus sourcePrefix, for example
                                // fetch_account_changed on the account-change path.
                                NodeProbeScheduler.submitGroup(query.poolGroup, r.nodes, "fetch_$sourcePrefix", true)
                                return r.nodes
                        }
                }
                // Reached when every node failed or a backstop check broke the loop; no cache
                // entry is written, so the next call pulls again.
                val failedEvent = EventManager()
                failedEvent.add("serverlist_pull_failed") { put("error", finalError) }
                EventManager.emit(failedEvent)
                return emptyList()
        }
} }
