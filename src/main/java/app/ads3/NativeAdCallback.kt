/*
 * Carries a failed native load back to its NativeAd2. It reports the failure against the stored
 * scene when one exists; for the full-screen form, it passes the error to onClose and finishes the
 * host activity if that activity is still alive.
 */
package app.ads3

import ads.AdError
import app.ads.AdEventLogger
import com.velvovik.sdk.nativead.NativeAdBase
import kotlinx.coroutines.CancellableContinuation

/**
 * 原生广告加载回调。
 */
class NativeAdCallback(
    val target: NativeAd2,
    val continuation: CancellableContinuation<Any?>
) {
    /**
     * 失败：有场景时上报失败；全屏原生型通知关闭并结束承载 Activity。
     */
    fun onAdFailed(nativeAd: NativeAdBase, error: AdError) {
        val o = target
        val scene = o.scene
        if (scene != null) {
            AdEventLogger.logFailedDefault(scene, o.place.format, error.message)
        }
        if (!o.fullScreen) return
        o.onClose?.invoke(error.message)
        val act = o.activityRef?.get()
        if (act != null && !act.isFinishing && !act.isDestroyed) act.finish()
    }
}
