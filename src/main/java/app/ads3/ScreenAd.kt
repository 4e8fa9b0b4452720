/*
 * Wraps one full-screen ad object for a place. load creates one of two ad kinds depending on
 * whether the place is OPEN, configures it, and registers a ScreenAdListener holding this wrapper
 * and the continuation before starting the load. showAd stores the scene and callbacks the
 * listener reads, logs the show and calls show on the held ad. isExpired and destroy act on the
 * same held object.
 */
package app.ads3

import android.app.Activity
import app.adbase.AdInstance
import app.adplace.AdPlace
import app.adplace.AdScene
import app.ads.AdEventLogger
import app.crashlytics.settings.SettingsWrapper
import ads.ResumeCallback
import com.velvovik.sdk.screen.a_2
import com.velvovik.sdk.screen.b_2
import com.velvovik.sdk.screen.c_2
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 全屏广告封装：OPEN 用 [a_2]，其余用 [b_2]。
 */
class ScreenAd(place: AdPlace) : AdInstance(place) {

    override var adId: String? = null

    /** 当前展示 scene；onAdShown 上报、失败上报用。 */
    var scene: AdScene? = null

    /** The remote id the ad was loaded under; revenue logs send it as the load ip. */
    val source: String
        get() = remoteId

    /** The place the ad is for. */
    val owner: AdPlace
        get() = place

    /** 展示回调；由 [showAd] 填入。 */
    var onShown: (() -> Unit)? = null

    /** 关闭 / 失败回调；由 [showAd] 填入。 */
    var onClose: ResumeCallback? = null

    /**
     * Works with no ad held; ad is cleared either way.
     */
    override fun destroy() {
        (ad as c_2?)?.destroy()
        ad = null
    }

    /**
     * 父类未过期且广告已加载时返回 false。
     */
    override fun isExpired(): Boolean {
        if (!super.isExpired()) {
            val content = ad as c_2?
            if (content != null && content.isLoaded) return false
        }
        return true
    }

    override suspend fun load(application: SoApplication): Any? = suspendCancellableCoroutine { continuation ->
        val screenAd: c_2 = if (place == AdPlace.OPEN) a_2() else b_2()
        screenAd.a()
        screenAd.c(SettingsWrapper(this))

        val listener = ScreenAdListener()
        listener.owner = this
        listener.screenAd = screenAd
        listener.continuation = continuation
        // The listener is attached before b(application) starts the load, so callbacks from that
        // load reach it.
        screenAd.d(listener)

        screenAd.b(application)
    }

    override fun showAd(activity: Activity, scene: AdScene, onShown: () -> Unit, onClose: ResumeCallback) {
        // A missing ad, or one of neither known kind, gets "not ready" through onClose and nothing
        // is shown.
        val content = ad as c_2?
        if (content == null) {
            onClose.invoke("not ready")
            return
        }
        val isAppOpen = content is a_2
        if (!isAppOpen && content !is b_2) {
            onClose.invoke("not ready")
            return
        }
        // Stored before show because the listener's onAdShown and onAdFailedToShow read scene,
        // onShown and onClose.
        this.scene = scene
        this.onShown = onShown
        this.onClose = onClose
        // Logged before the ad is displayed; the impression itself is logged later by the
        // listener.
        AdEventLogger.logShow("", "cas", "", place.format, scene)
        if (isAppOpen) {
            (content as a_2).a.show(activity, false)
            return
        }
        if (content is b_2) {
            content.a.show(activity, false)
        }
    }
}
