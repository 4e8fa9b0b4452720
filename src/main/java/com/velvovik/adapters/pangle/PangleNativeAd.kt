/*
 * Maps a loaded native ad's data into the mediation native fields and wires the rendered views
 * back to the SDK. The init block fills the text, icon and media flags once, at construction. The
 * view factories return the SDK's own logo and media views. onRenderedInView registers the host
 * view so the SDK reports impressions and clicks to the listener methods below.
 */
package com.velvovik.adapters.pangle

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.velvovik.mediation.MediationNativeAd
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.sdk.nativead.NativeAssets
import util.DpUtils
import java.util.ArrayList

internal class PangleNativeAd(val nativeAd: PAGNativeAd) : MediationNativeAd(),
    PAGNativeAdInteractionListener {

    /**
     * Values are read once, and a missing icon URL leaves iconUri null. Media presence depends
     * only on whether a media view exists, and the required media height is set to 0.
     */
    init {
        val data = nativeAd.nativeAdData
        headline = data.title
        body = data.description
        callToAction = data.buttonText
        iconUri = data.icon?.imageUrl?.let { Uri.parse(it) }

        adLabel = null
        hasVideoContent = data.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo
        mediaContentHeightRequired = 0
        hasMediaContent = data.mediaView != null
    }

    override fun createAdChoicesContentView(context: Context): View? {
        val logoView = nativeAd.nativeAdData?.adLogoView ?: return null
        val density = context.resources.displayMetrics.density
        // Sizes come from 25 and 15 multiplied by density; at a density of 2 the arguments are 50f
        // and 30f before conversion.
        val params = FrameLayout.LayoutParams(
            DpUtils.toPixels(25f * density),
            DpUtils.toPixels(density * 15f)
        )
        logoView.layoutParams = params
        return logoView
    }

    override fun createMediaContentView(context: Context): View? {
        return nativeAd.nativeAdData?.mediaView
    }

    override fun onRenderedInView(
        view: ViewGroup,
        clickableOverlayContainer: ViewGroup,
        assets: NativeAssets,
        listener: AdContentListener
    ) {
        // Only the call-to-action view, if present, goes into the third list passed to the SDK,
        // while every asset clickable view goes into the second.
        val clickableViews = ArrayList<View>()
        assets.callToActionView?.let { clickableViews.add(it) }
        nativeAd.registerViewForInteraction(
            view,
            assets.clickableViews,
            clickableViews,
            null,
            this
        )
    }

    override fun onAdShowed() {
        getListener()?.onAdDisplayed(this)
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    /**
     * Dismissal has no matching mediation event here and is ignored.
     */
    override fun onAdDismissed() {
    }

}
