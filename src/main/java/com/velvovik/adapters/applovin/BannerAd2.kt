/*
 * Loads AppLovin MAX banners for the mediation layer. loadAd maps the request's size type to a
 * MaxAdFormat and builds a MaxAdView with an optional adaptive configuration and extra parameters.
 * It stores the view and loads it with auto-refresh stopped. MAX then calls back into this object:
 * onAdLoaded runs BaseAd2's handling and checks that the loaded format fits the request and that
 * the view still exists. It then resizes the view to the ad's size and hands itself to the banner
 * request through showAd. destroy clears the stored view and destroys it later on
 * RequestScheduler.
 */
package com.velvovik.adapters.applovin

import ads.AdError
import android.graphics.Color
import android.view.View
import com.applovin.impl.C_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.velvovik.adapters.applovin.core.AppLovinAdapterUtils
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.ViewAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import maxads.MaxAdUtils

class BannerAd2 : BaseAd2(), ViewAd, MaxAdViewAdListener {

    /**
     * Set only at the end of loadAd. It is null before a load and again after destroy.
     */
    var adView: MaxAdView? = null

    override fun createView(request: BannerRequestSource, listener: AdContentListener): View {
        // Needs a prior successful loadAd; if adView is null this throws a NullPointerException.
        return adView!!
    }

    override fun destroy() {
        super.destroy()
        // The field is cleared at once so later callbacks see null, while the view's own destroy
        // is posted to RequestScheduler.
        adView?.let {
            adView = null
            RequestScheduler.post { it.destroy() }
        }
    }

    override fun loadAd(request: AdLoadRequest) {
        // Stored first so that the MAX callbacks can find the request; onAdLoaded and
        // onAdLoadFailed read it and clear it.
        pendingRequest = request
        val bannerReques = request.asBannerRequest() as BannerRequest
        // Size type 0 maps to BANNER, 1 to LEADER and 2 to MREC. Any other value fails with code
        // 10 and no view is created.
        val format = when (bannerReques.adSizeType) {
            0 -> MaxAdFormat.BANNER
            1 -> MaxAdFormat.LEADER
            2 -> MaxAdFormat.MREC
            else -> {
                request.error(AdError(10, "Not supported ad size " + bannerReques.bannerSize))
                return
            }
        }
        val size = bannerReques.bannerSize
        val isInline = size.isInline()
        // A configuration is built only for adaptive or inline sizes, and fixed sizes pass null.
        // The maximum height applies only to inline sizes; anchored sizes get -1.
        val adViewConfiguration = if (size.isAdaptive() || isInline) {
            MaxAdViewConfiguration.builder()
                .setAdaptiveType(
                    if (isInline) MaxAdViewConfiguration.AdaptiveType.INLINE
                    else MaxAdViewConfiguration.AdaptiveType.ANCHORED
                ).setAdaptiveWidth(size.adaptiveWidth)
                .setInlineMaximumHeight(if (isInline) size.inlineMaxHeight else -1)
                .build()
        } else null

        val adView = MaxAdView(request.unitId, format, adViewConfiguration)

        request.getExtra("cas_placement")?.let { adView.setPlacement(it) }
        adView.setListener(this)
        adView.setRevenueListener(this)
        adView.setBackgroundColor(Color.TRANSPARENT)
        // The view starts with fixed layout params, which onAdLoaded later overwrites with the
        // loaded ad's real size.
        adView.layoutParams = bannerReques.createFixedLayoutParams()
        adView.setLocalExtraParameter("cas_banner_size_id", bannerReques.adSizeType)
        adView.setExtraParameter("force_banner", "true")
        adView.setExtraParameter("disable_auto_retries", "true")
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView.setExtraParameter("disable_precache", "true")

        AppLovinAdapterUtils.currentAdUnitId?.let {
            adView.setExtraParameter("dark_mode", it)
        }

        // The host lists are applied with enabled names first and disabled names second, so a name
        // found in both lists ends up as "false".
        HostProvider.getEnabledParameters(request)?.forEach {
            adView.setExtraParameter(it, "true")
        }
        HostProvider.getDisabledParameters(request)?.forEach {
            adView.setExtraParameter(it, "false")
        }

        // The view is stored before loadAd so that callbacks fired during loading can see it.
        this.adView = adView
        adView.stopAutoRefresh()
        adView.loadAd()
    }

    override fun onAdExpanded(ad: MaxAd) {
        listener?.onAdExpanded(this)
    }

    override fun onAdCollapsed(ad: MaxAd) {
        listener?.onAdDismissed(this)
    }

    override fun onAdLoaded(ad: MaxAd) {
        // The base handler reads pendingRequest, so it must run before the field is cleared below;
        // otherwise it would return early.
        super.onAdLoaded(ad)
        // A null request means the load was already handled or destroyed, so the callback is
        // ignored.
        val request = pendingRequest ?: return
        pendingRequest = null

        val actualFormat = ad.format
        // Only the MREC side is compared. An MREC loaded for a BANNER request fails, as does a
        // BANNER loaded for a MEDIUM_RECTANGLE request, but BANNER and LEADER are not told apart.
        if ((actualFormat == MaxAdFormat.MREC) != (request.format == AdFormat.MEDIUM_RECTANGLE)) {
            val builder = StringBuilder("Incorrect format (")
            C_2.u(actualFormat, builder, ") loaded for (")
            val error = AdError(10,
                builder.append(request.format.name)
                    .append(") ad. Please verify if the ad unit ID (")
                    .append(ad.adUnitId)
                    .append(") is assigned to the correct ad format.")
                    .toString())
            AppLovinAdapterUtils.notifyLoadFailed(request, ad, error)
            destroy()
            return
        }

        val adView = adView
        // destroy may have cleared the view before this load callback arrived.
        if (adView == null) {
            val error = AdError(0, "Ad loaded after View was destroyed")
            AppLovinAdapterUtils.notifyLoadFailed(request, ad, error)
            destroy()
            return
        }

        val adSize = ad.size
        val layoutParams = adView.layoutParams
        // The ad's size is in dp and is converted to pixels for the layout params.
        layoutParams.width = AppLovinSdkUtils.dpToPx(adView.context, adSize.width)
        layoutParams.height = AppLovinSdkUtils.dpToPx(adView.context, adSize.height)
        adView.layoutParams = layoutParams

        val adAb = MaxAdUtils.toMaxAdImpl(ad)
        if (adAb != null) {
            val adContainer = adAb.z()
            if (adContainer != null && adContainer.parent != null) {
                // Set width and height to the attached ad container, not the internal view.
                val containerParams = adContainer.layoutParams
                containerParams.width = adView.layoutParams.width
                containerParams.height = adView.layoutParams.height
                adContainer.layoutParams = containerParams
            } else {
                MaxAdUtils.setSuperPrivate(adAb, "ad_view_width", adSize.width)
                MaxAdUtils.setSuperPrivate(adAb, "ad_view_height", adSize.height)
            }
        }

        (request.asBannerRequest() as BannerRequest).showAd(this)
    }
}
