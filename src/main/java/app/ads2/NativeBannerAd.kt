/*
 * Loads one AdMob native ad for an AdPlace and renders it into a container that the caller
 * supplies. load builds an AdLoader whose NativeLoadedListener stores the ad and resumes the
 * coroutine; a separate ad listener gets the same continuation. show inflates a big or small
 * NativeAdView, binds headline, body, call-to-action, icon and media, then logs the show; with no
 * ad loaded it does nothing. Unlike the full-screen ad, the ad stays stored after show, so destroy
 * is what releases it.
 */
package app.ads2

import app.resources.LayoutRes
import app.resources.ViewIds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.mbridge.msdk.config.component.load.downloader.core.ListenerBridge
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.suspendCancellableCoroutine
import app.adplace.AdPlace
import app.adplace.AdScene
import app.adbase.AdInstance

class NativeBannerAd(place: AdPlace) : AdInstance(place) {

    /**
     * Set by show to the scene it last rendered for; null until the first show.
     */
    var scene: AdScene? = null
    val adUnitId: String = place.unitId()

    override fun show(container: ViewGroup, scene: AdScene) {
        // Returns silently when no ad is loaded, leaving the container untouched.
        val ad = this.ad as NativeAd? ?: return
        this.scene = scene

        ad.setOnPaidEventListener(ListenerBridge(2, this, scene))

        // Clears earlier content so repeated show calls replace the previous ad view instead of
        // stacking.
        container.removeAllViews()

        // The connect-success place gets the big layout; every other place uses the small one.
        val layoutId = when (place) {
            AdPlace.NATIVE_STARTED -> LayoutRes.ad_native_banner_big_admob
            else -> LayoutRes.ad_native_banner_small_admob
        }

        val adView = LayoutInflater.from(container.context)
            .inflate(layoutId, container, false) as NativeAdView

        // View IDs
        val headlineView = adView.findViewById<TextView>(ViewIds.ad_headline)!!
        val bodyView = adView.findViewById<TextView>(ViewIds.ad_body)!!
        val ctaView = adView.findViewById<TextView>(ViewIds.ad_call_to_action)!!
        // Icon and media views stay nullable and are touched only through safe calls, so a layout
        // without them still renders; the three text views above must exist.
        val iconView = adView.findViewById<ImageView>(ViewIds.ad_icon)
        val mediaView = adView.findViewById<MediaView>(ViewIds.ad_media_view)

        adView.headlineView = headlineView
        adView.callToActionView = ctaView
        adView.bodyView = bodyView
        adView.iconView = iconView
        adView.mediaView = mediaView

        headlineView.text = ad.headline.orEmpty()

        // A null or blank body hides the body view; any other text makes it visible and shows it.
        ad.body?.takeIf { it.isNotBlank() }?.let {
            bodyView.visibility = View.VISIBLE
            bodyView.text = ad.body
        } ?: run {
            bodyView.visibility = View.GONE
        }

        ctaView.text = ad.callToAction

        ad.icon?.let { icon ->
            iconView?.setImageDrawable(icon.drawable)
            iconView?.visibility = View.VISIBLE
        } ?: run {
            iconView?.visibility = View.GONE
        }

        ad.mediaContent?.let { media ->
            mediaView?.setMediaContent(media)
        }

        // Registers the ad with the view only after every asset view has been assigned and filled.
        adView.setNativeAd(ad)

        container.addView(adView)
        container.visibility = View.VISIBLE

        app.ads.AdEventLogger.logShow(
            mediationAdapterName,
            "admob",
            adUnitId,
            place.format,
            scene
        )
    }

    override fun destroy() {
        (ad as NativeAd?)?.destroy()
        ad = null
    }

    /**
     * Both the native listener and the ad listener receive cont, so the load can be resumed from
     * either path.
     */
    override suspend fun load(context: SoApplication): Any? =
        suspendCancellableCoroutine<Any?> { cont ->
            val loader = AdLoader.Builder(context, adUnitId)
                .forNativeAd(
                    NativeLoadedListener(
                        owner = this,
                        callback = cont
                    )
                )
                .withAdListener(
                    com.google.ads.mediation.d_2(this, cont)
                )
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setRequestMultipleImages(false)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
                )
                .build()

            loader.loadAd(AdRequest.Builder().build())
        }
}
