/*
 * Maps a loaded Dravivan NativeAd onto the mediation's native-ad fields and connects rendering and
 * impression reporting. Assets are copied once at construction. createMediaContentView supplies
 * the media view, and onRenderedInView attaches content and registers clickable views. Impressions
 * are then reported to the SDK from onViewImpression.
 */
package com.velvovik.adapters.dravivan

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.sdk.nativead.NativeAssets
import com.dravivan.sdk.ad.nativead.NativeAd
import com.dravivan.sdk.ad.nativead.view.MediaView
import com.dravivan.sdk.core.imp.nativead.MediaContentImpl

class DravivanNativeAd(private val nativeAd: NativeAd) : NativeAdBase() {

    private var mediaView: MediaView? = null

    init {
        // Empty strings become null, so headline, body and call to action are either non-empty or
        // absent.
        headline = nativeAd.headline.ifEmpty { null }
        body = nativeAd.body.ifEmpty { null }
        callToAction = nativeAd.callToAction.ifEmpty { null }
        // The icon drawable is copied only when the URL is non-empty; for example an empty URL
        // leaves iconUri null and icon unset.
        iconUri = nativeAd.icon.url?.ifEmpty { null }?.also {
            icon = nativeAd.icon.drawable
        }?.let { Uri.parse(it) }
        adLabel = null

        val mediaContent = nativeAd.mediaContent
        val mediaUrl = mediaContent.contentUrl
        // Media is judged by its URL alone: a null or empty contentUrl means no media content.
        hasMediaContent = !mediaUrl.isNullOrEmpty()
        // hasVideoContent stays at its inherited value unless there is media and the content is
        // the SDK's MediaContentImpl.
        if (hasMediaContent && mediaContent is MediaContentImpl) {
            // Content type 1 marks video content
            hasVideoContent = mediaContent.type == 1
        }
    }

    override fun createMediaContentView(context: Context): View {
        // The view is created on the first call and cached, so later calls return that same
        // instance, even for a different context.
        return mediaView ?: MediaView(context).also { mediaView = it }
    }

    override fun destroy() {
        super.destroy()
        nativeAd.destroy()
    }

    public override fun onRenderedInView(
        view: ViewGroup,
        container: ViewGroup,
        assets: NativeAssets,
        listener: AdContentListener
    ) {
        // If createMediaContentView was never called, mediaView is null here and null is passed as
        // the media view when registering.
        mediaView?.setMediaContent(nativeAd.mediaContent)
        nativeAd.registerViewForInteraction(view, mediaView, assets.clickableViews)

        // Impressions are tracked here; recordDisplay is reported from onViewImpression.
        overrideImpressionHandling(view)
    }

    /**
     * The base handling runs first, then the SDK records the display for the same view.
     */
    override fun onViewImpression(view: View) {
        super.onViewImpression(view)
        nativeAd.recordDisplay(view)
    }
}
