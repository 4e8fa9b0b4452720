/*
 * Waits ten seconds, drops the scene's entry from AdEventLogger.jobsByScene, then reports
 * ad_impress_lost through the mode 2 layout of AdNetworkBundleBuilder.
 */
package app.ads

import app.adplace.AdFormat
import app.adplace.AdScene
import app.billing.NetworkProbe
import kotlinx.coroutines.delay

/**
 * 广告展示丢失定时上报：
 *   等待 10 秒后移除该 scene 的记录，再上报 ad_impress_lost。
 */
internal class ImpressLostTask(
    private val position: AdScene,
    private val adType: AdFormat,
    private val adSource: String,
    private val platform: String,
    private val adId: String
) {
    suspend fun run() {
        // If the coroutine is cancelled during this wait, delay throws CancellationException, and
        // neither the removal nor the report happens.
        delay(10_000L)
        AdEventLogger.jobsByScene.remove(position)
        NetworkProbe().apply {
            register(
                "ad_impress_lost", AdNetworkBundleBuilder(
                    position, adType, adSource, platform, adId, 2
                )
            )
        }.flushLogs()
    }
}
