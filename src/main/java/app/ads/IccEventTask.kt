package app.ads

import app.adplace.AdFormat
import app.adplace.AdScene
import app.billing.NetworkProbe

/**
 * icc 事件上报：先取得 [RemoteIdCache.getOrFetch] 的结果，再连同其余字段一起上报。
 */
internal class IccEventTask(
    private val label: String,
    private val adType: AdFormat,
    private val position: AdScene,
    private val adId: String,
    private val adSource: String,
    private val platform: String,
    private val stayTime: String,
    private val delayMillis: Long
) {
    suspend fun run() {
        // The IP is awaited before the event is built, so its result goes into the payload as ts.
        val ts = RemoteIdCache.getOrFetch()
        // This event goes to NetworkProbe.crashSink through dispatch, not through flushLogs as in
        // ImpressLostTask.
        NetworkProbe().apply {
            register(
                "icc", ApiConfig(
                    label, adType, position, adId, adSource, platform, ts, stayTime, delayMillis.toDouble()
                )
            )
        }.dispatch(NetworkProbe.crashSink)
    }
}
