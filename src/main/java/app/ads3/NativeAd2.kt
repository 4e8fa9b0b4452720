/*
 * Loads one native ad and either renders it into a given container or, for the full-screen place,
 * hands itself to AdDisplayManager and opens NativeAdActivity. load builds a loader with a single
 * preferred request and suspends, passing the continuation to NativeAdCallback. show picks a
 * layout from the place, binds the ad's assets into a CASNativeView and records the scene and host
 * activity. showAd stores the shown and close callbacks that NativeAdCallback uses on failure.
 * destroy releases an unshown ad, unbinds any rendered view and destroys the mediated ad.
 */
package app.ads3

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.adbase.AdInstance
import app.adplace.AdPlace
import app.adplace.AdScene
import app.ads.AdEventLogger
import com.mbridge.msdk.config.component.load.downloader.core.ListenerBridge
import ads.AdDisplayManager
import ads.ResumeCallback
import com.velvovik.internal.content.nativead.NativeAdPresenter
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.sdk.nativead.CASMediaView
import com.velvovik.sdk.nativead.CASNativeView
import com.velvovik.sdk.nativead.NativeAdBase
import com.pack.deeply.words.R
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.activity.NativeAdActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.ref.WeakReference

class NativeAd2(place: AdPlace) : AdInstance(place) {
    /** 当前展示 scene；失败上报用 */
    var scene: AdScene? = null

    /** 全屏原生型展示回调；由 [showAd] 填入。 */
    var onShown: (() -> Unit)? = null

    /** 全屏原生型关闭 / 失败回调；由 [showAd] 填入。 */
    var onClose: ResumeCallback? = null

    /** 全屏原生型承载 Activity 弱引用（失败时 finish 用；避免泄漏）。 */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Empty by default; nothing in this class assigns it.
     */
    override var adId: String? = ""

    /** true = 全屏原生型（ad_native_full_cas） */
    val fullScreen: Boolean = (place == AdPlace.NATIVE_FULL)

    override suspend fun load(application: SoApplication): Any? = suspendCancellableCoroutine { continuation ->
        val callback = NativeAdCallback(this, continuation)
        val loader = com.velvovik.internal.content.nativead.NativeAdLoader(application, callback)
        val config = loader.request
        config.priority = 1
        config.isPreferred = true
        // Only one ad is requested per load.
        loader.pendingRequests = 1
        loader.load(0, null)
    }

    /**
     * 未过期判定：父类未过期且广告不存在或未过期时返回 false。
     */
    /** The seconds left before the full-screen ad may close, from 5 down to 0, one a second. */
    fun createCountdownFlow(): kotlinx.coroutines.flow.Flow<Int> = kotlinx.coroutines.flow.flow {
        // Emits 5, 4, 3, 2, 1, 0 with a one-second delay after each value except 0, so the flow
        // completes about five seconds after collection starts.
        for (remaining in 5 downTo 0) {
            emit(remaining)
            if (remaining > 0) kotlinx.coroutines.delay(1000L)
        }
    }

    /**
     * Returns false when the base check is not expired and either no ad is held or the held ad's
     * mediated ad is not expired. A base expiry always returns true.
     */
    override fun isExpired(): Boolean {
        if (!super.isExpired()) {
            val nativeAd = ad as NativeAdBase?
            if (nativeAd == null || !(nativeAd as NativeAdPresenter).ad.isExpired) return false
        }
        return true
    }

    override fun show(container: ViewGroup, scene: AdScene) {
        // Returns silently before a load has stored an ad.
        val nativeAd = ad as NativeAdBase? ?: return
        this.scene = scene
        if (fullScreen) {
            // Becomes null when the container's context is not itself an Activity.
            activityRef = (container.context as? Activity)?.let { WeakReference(it) }
        }

        (nativeAd as NativeAdPresenter).impressionListener = ListenerBridge(0, this, scene)

        // 按广告位序号选择布局
        val layoutRes = when (place.ordinal) {
            7, 8 -> R.layout.ad_native_banner_small_cas
            9 -> R.layout.ad_native_banner_big_cas
            else -> R.layout.ad_native_full_cas
        }
        // Inflated with attachToRoot false, and only the view with id cas is added to the
        // container, so the layout's outer root is dropped. The !! throws if a layout lacks that
        // id.
        val cas = LayoutInflater.from(container.context).inflate(layoutRes, container, false)
            .findViewById<CASNativeView>(R.id.cas)!!
        container.removeAllViews()
        container.addView(cas)

        cas.mediaView = cas.findViewById<CASMediaView>(R.id.ad_media_view)
        cas.headlineView = cas.findViewById<TextView>(R.id.ad_headline)
        // The full-screen layout gets no ad label view.
        if (!fullScreen) cas.adLabelView = cas.findViewById<TextView>(R.id.ad_label)
        cas.iconView = cas.findViewById<ImageView>(R.id.ad_icon)
        cas.bodyView = cas.findViewById<TextView>(R.id.ad_body)
        cas.callToActionView = cas.findViewById<Button>(R.id.ad_call_to_action)
        cas.starRatingView = cas.findViewById<View>(R.id.ad_star_rating)
        cas.renderer.bindAd(nativeAd, cas)
        container.visibility = View.VISIBLE
        AdEventLogger.logShow("", "cas", "", place.format, scene)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun destroy() {
        val nativeAd = ad as NativeAdBase?
        if (nativeAd != null) {
            val content = nativeAd as NativeAdPresenter
            val mediation = content.ad
            // The ad is released back to the manager only when its impression has not reached
            // status 2.
            if (!content.impression.hasStatus(2)) {
                ServiceRegistry.adManager.releaseAd(mediation)
            }
            // 解绑已渲染的视图
            val holder = content.extras
            // The extras holder keeps a weak reference to the rendered view; it is cleared before
            // detachAd, so a repeat destroy does not detach again.
            val view = (holder.value as WeakReference<*>?)?.get() as CASNativeView?
            if (view != null) {
                holder.value = null
                view.renderer.detachAd(view, mediation)
            }
            mediation.destroy()
            mediation.setListener(null)
        }
        // Cleared even when nothing was held, so destroy can be called repeatedly.
        ad = null
    }

    override fun showAd(activity: Activity, scene: AdScene, onShown: () -> Unit, onClose: ResumeCallback) {
        // With no loaded ad, onClose receives "not ready" and no activity starts.
        if (ad == null) {
            onClose.invoke("not ready")
            return
        }
        this.scene = scene
        this.onShown = onShown
        this.onClose = onClose
        // The instance is passed through AdDisplayManager.currentLoader, which is set before the
        // activity starts; the intent carries only the scene name under ad_scene.
        AdDisplayManager.currentLoader = this
        activity.startActivity(Intent(activity, NativeAdActivity::class.java).putExtra("ad_scene", scene.name))
    }
}
