/*
 * Builds one HEAD probe for each NetworkProbe.probeUrls entry, with each URL resolved through
 * AppEnvironment.hostUrl, then races them in a child scope through RaceProbes.
 */
package app.probe

import app.billing.NetworkProbe
import app.config.AppEnvironment
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 并发探活入口：每个探活 URL 一条 HEAD，客户端超时均为 5s。
 */
class ProbeAllNodes {
    suspend operator fun invoke(): Boolean {
        // Each invoke builds a new client with 5 s connect, read and write timeouts, and all the
        // probes share it.
        val shortTimeout = OkHttpClient.Builder()
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(5000L, TimeUnit.MILLISECONDS)
            .writeTimeout(5000L, TimeUnit.MILLISECONDS)
            .build()
        val singleProbes = NetworkProbe.probeUrls.mapTo(ArrayList(NetworkProbe.probeUrls.size)) {
            HeadProbe(shortTimeout, AppEnvironment.hostUrl(it))
        }
        // coroutineScope 里跑 select 竞赛；任一探活返回 true 即提前取消其余
        return coroutineScope {
            RaceProbes(singleProbes).invoke(this)
        }
    }
}
