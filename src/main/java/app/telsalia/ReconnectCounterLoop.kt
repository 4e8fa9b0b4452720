/*
 * Waits while the service runs until both the cold and connect ad places are ready, preloading
 * them between pauses of channelLazy milliseconds. It shows the disconnect notification once both
 * are ready or once the counter reaches retryLimit. It returns silently if the service stops.
 */
package app.telsalia

import ads.AdDisplayManager
import app.adplace.AdPlace
import app.adplace.AdScene
import app.probe.ServiceStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 重试循环：服务运行期间预加载广告并累加计数。
 * 冷启动与连接场景的广告都就绪，或次数达到上限时，调用 showDisconnectNotification；
 * 服务未启动时直接退出。
 */
internal suspend fun reconnectCounterLoop(retryCounter: Ref.IntRef) {
    while (retryCounter.element < DisconnectNotifier.retryLimit) {
        if (!ServiceStatus.isStarted()) return
        if (AdScene.COLD.place.isReady() && AdScene.CONNECT.place.isReady()) {
            DisconnectNotifier.showDisconnectNotification()
            return
        }
        AdDisplayManager.preload(AdPlace.OPEN, AdPlace.INTER_CONNECT)
        delay((DisconnectNotifier.channelLazy.value as Number).toLong())
        // The counter is the caller's IntRef, so its count stays visible after this loop ends.
        retryCounter.element++
    }
    DisconnectNotifier.showDisconnectNotification()
}
