/*
 * Receives a banner's load and impression callbacks and writes the outcome back into its owning
 * BannerAd2. The owner's loading flag marks the first finished load: the first onLoaded or
 * onFailed sets it and resumes the suspended load, and any later onLoaded is treated as an
 * auto-refresh. owner and continuation must be assigned before the view starts loading, since
 * every callback reads them.
 */
package app.ads3

import ad.banner.BannerView2
import ads.AdError
import ad.core.AdListener2
import app.ads.AdEventLogger
import com.velvovik.internal.content.ContentRequest
import kotlinx.coroutines.CancellableContinuation

/**
 * 横幅监听：加载失败 / 加载成功 / 曝光。
 *
 * - [onLoaded]：首次成功时把视图存入 ad 并结束加载；已展示后的自动刷新只补报填充。
 * - [onFailed]：首次加载失败时销毁视图并结束加载。
 * - [onImpression]：已挂载到场景时上报曝光。
 */
class BannerLoadListener : AdListener2 {
    lateinit var owner: BannerAd2
    lateinit var continuation: CancellableContinuation<Any?>

    override fun onFailed(view: BannerView2, error: AdError) {
        val o = owner
        // A failure after the first result, or after destroy, is ignored, so the continuation is
        // resumed at most once.
        if (o.destroyed || o.loading) return
        o.loading = true
        o.tempView = null
        BannerAd2.destroyView(view)
        o.failLoad(continuation, error.message)
    }

    override fun onLoaded(view: BannerView2) {
        val o = owner
        // A load that finishes after destroy is discarded rather than stored.
        if (o.destroyed) { BannerAd2.destroyView(view); return }
        if (o.loading) {
            // 已展示的横幅自动刷新成功，补报填充
            if (o.shown) {
                val info = view.contentInfo as ContentRequest?
                AdEventLogger.logFillSuccess(o.place.format, info?.network ?: "", info?.unitId ?: "", "")
            }
            return
        }
        o.loading = true
        o.tempView = null
        o.ad = view
        val info = view.contentInfo as ContentRequest?
        if (info != null) {
            o.unitId = info.network
            o.adId = info.unitId
        }
        o.completeLoad(continuation)
    }

    override fun onImpression(view: BannerView2, info: ContentRequest) {
        val o = owner
        val scene = o.scene ?: return
        val format = o.place.format
        AdEventLogger.logShowAttempt(scene, format, info.network)
        AdEventLogger.logImpress(info.network, "cas", "", format, scene)
    }
}
