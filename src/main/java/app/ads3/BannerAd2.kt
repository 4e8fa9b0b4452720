/*
 * Wraps one banner view per load. load builds the view, sizes it from the screen and attaches a
 * BannerLoadListener that holds this instance and the continuation; the listener later moves the
 * view into ad and resumes the load. show places ad in a container, wires impression reporting and
 * turns on auto-refresh, while setAutoload and destroy act on whatever view ad holds. The loading,
 * shown and destroyed flags are shared with the listener, which reads them to tell a first result
 * from a refresh or a late callback.
 */
package app.ads3

import ad.banner.BannerView2
import ads.AdSize
import android.view.View
import android.view.ViewGroup
import app.adbase.AdInstance
import app.adplace.AdPlace
import app.adplace.AdScene
import app.ads.AdEventLogger
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.suspendCancellableCoroutine
import com.mbridge.msdk.config.component.load.downloader.core.ListenerBridge
import kotlin.math.round

/**
 * 横幅封装：[load] 创建一份 [BannerView2]，加载成功后存入 ad，[show] 时挂到容器。
 *
 * - 加载中的视图暂放 [tempView]，成功后转入 ad。
 * - [load] 挂起直到监听回调结束加载。
 */
class BannerAd2(place: AdPlace) : AdInstance(place) {

    /**
     * Filled by BannerLoadListener from the loaded content's unitId, and stays null when the
     * content info is missing.
     */
    override var adId: String? = null

    /** 加载已结束（成功或失败）。 */
    var loading: Boolean = false

    /** 已挂载到容器。 */
    var shown: Boolean = false

    /** 已销毁。 */
    var destroyed: Boolean = false

    /**
     * 加载中临时横幅（onLoaded 前放此处）。
     */
    var tempView: BannerView2? = null

    /** 当前展示 scene；曝光上报用。 */
    var scene: AdScene? = null

    companion object {
        /** 停自动刷新 + 从父容器摘除 + 销毁视图。 */
        fun destroyView(view: BannerView2) {
            // Auto-refresh is turned off before detaching and destroying, so no further refresh
            // runs on a view being torn down.
            view.setAutoloadEnabled(false)
            (view.parent as? ViewGroup)?.removeView(view)
            view.controller.destroy()
        }
    }

    /**
     * 屏幕足够大（高 > 720dp 且宽 >= 728dp）用大横幅，否则用标准横幅。
     */
    override suspend fun load(application: SoApplication): Any? = suspendCancellableCoroutine { continuation ->
        val view = BannerView2(application)
        // Kept in tempView so destroy can release the view even if no listener callback has
        // arrived yet.
        tempView = view
        view.setAutoloadEnabled(false) // 关自动拉取；展示后再开启

        // Pixels are divided by density and then rounded to get dp. For example, 1080x2340 px at
        // density 3.0 gives 360x780 dp: the height passes 720, but the width fails 728, so BANNER
        // is used.
        val dm = application.resources.displayMetrics
        val big = round(dm.heightPixels / dm.density) > 720.0f &&
            round(dm.widthPixels / dm.density) >= 728.0f
        view.size = if (big) AdSize.LEADERBOARD else AdSize.BANNER

        // The listener needs both the owner and the continuation before loading starts, because
        // only its callbacks resume this suspension.
        view.adListener = BannerLoadListener().also {
            it.owner = this
            it.continuation = continuation
        }
        view.controller.load(0, null)
    }

    override fun show(container: ViewGroup, scene: AdScene) {
        // Does nothing before a successful load, since ad is only set in onLoaded.
        val view = ad as BannerView2? ?: return
        this.scene = scene
        view.onImpressionListener = ListenerBridge(5, this, scene)
        // 先清掉容器内旧视图再挂新的
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        container.visibility = View.VISIBLE
        // Must be true before refreshes arrive, because onLoaded uses it to log fills for
        // refreshes of a displayed banner.
        shown = true
        view.setAutoloadEnabled(true) // 展示后开启自动刷新
        AdEventLogger.logShow("", "cas", "", place.format, scene)
    }

    /**
     * Only enabling is gated by attachment; disabling always reaches the view when ad is set.
     */
    override fun setAutoload(enabled: Boolean) {
        val view = ad as BannerView2? ?: return
        // 未挂载的视图不开自动刷新
        if (enabled && view.parent == null) return
        view.setAutoloadEnabled(enabled)
    }

    override fun destroy() {
        shown = false
        // Set before teardown so a late onLoaded destroys its own view instead of storing it.
        destroyed = true
        // Either reference may be null, and distinct keeps one view from being destroyed twice.
        listOfNotNull(ad as BannerView2?, tempView).distinct().forEach { destroyView(it) }
        ad = null
        tempView = null
    }
}
