/*
 * Refreshes the shared server menu cache, trying up to three nodes in turn while holding
 * ServerMenuCache.mutex. Each reply is classified by ServerMenuCache and logged. The first reply
 * carrying a menu is stored, bumps cacheVersion and posts a RefreshServerEvent, and the call
 * returns true. If every attempt fails, the last error code is logged and it returns false.
 */
package app.network

import app.ads.SimpleEventBundleBuilder
import app.billing.NetworkProbe
import app.bootstrap.DispatchLambda
import app.db2.EventAction
import org.greenrobot.eventbus.EventBus
import app.message.RefreshServerEvent
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

class ServerMenuRefresher(
    private val analyticsSource: String,
    private val analyticsBaseUrl: String,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val versionBeforeRefresh = ServerMenuCache.cacheVersion

        ServerMenuCache.mutex.withLock {

            // The version changed while this call waited for the lock, so another refresh has
            // already stored a menu; report success without fetching.
            if (ServerMenuCache.cacheVersion != versionBeforeRefresh) return true

            NetworkProbe().apply {
                register("serverlist_pull_start", DispatchLambda(13))
            }.flushLogs()


            val topNodes = NodeRouter.pickNodes(3, true)
            var lastErr = "network"
            var servedWinner: MenuParseResult? = null

            for ((attemptIndex, nodeUrl) in topNodes.withIndex()) {
                // Pause 200 ms between attempts, never before the first.
                if (attemptIndex > 0) delay(200)

                NetworkProbe().apply {
                    val bundle = EventAction(attemptIndex, 1, analyticsSource, nodeUrl)
                    register("list_start", bundle)
                }.flushLogs()

                val startMs = System.currentTimeMillis()
                val fetch = NodeRouter.fetchViaNode(
                    nodeUrl,
                    attemptIndex,
                    "/api/v2/s_m_l/",
                    ByteArray(0),
                    "server_menu",
                    8_000L,
                )

                val parsed = ServerMenuCache.classifyProbeResponse(fetch.result)
                val elapsedMs = System.currentTimeMillis() - startMs

                NetworkProbe().apply {
                    val bundle = EventBundleFiller2(parsed, analyticsSource, fetch, fetch.result.timing, elapsedMs)
                    register("list_result", bundle)
                }.flushLogs()

                // The first reply with a menu wins and stops the loop; otherwise its errCode
                // becomes the code reported if every node fails.
                if (parsed.menu != null) {
                    servedWinner = parsed
                    break
                }
                lastErr = parsed.errCode
            }

            val winner = servedWinner
            if (winner != null) {
                ServerMenuCache.cachedMenu = winner.menu
                ServerMenuCache.cachedAt = System.currentTimeMillis()
                // Bumping the version lets callers already queued on the mutex skip their own
                // fetch.
                ServerMenuCache.cacheVersion++

                winner.rawConsole?.let { rawConsole ->
                    runCatching {
                        // Only raw text of at most 512,000 characters is passed on; runCatching
                        // keeps any failure here from changing the result.
                        val under512KB = rawConsole.length <= 512_000
                        if (under512KB) e_2.i().i("ufo_server_menu_v2", rawConsole)
                    }
                }

                NetworkProbe().apply {
                    register("serverlist_pull", DispatchLambda(14))
                }.flushLogs()

                EventBus.getDefault().post(RefreshServerEvent())

                return true
            }

            // If pickNodes returned no nodes, lastErr is still "network" here.
            NetworkProbe().apply {
                register("serverlist_pull_failed", SimpleEventBundleBuilder(lastErr, 2))
            }.flushLogs()

            return false
        }
    }

}
