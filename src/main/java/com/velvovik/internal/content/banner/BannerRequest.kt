/*
 * A banner load request that keeps an AdSize and a size class (0 banner, 1 leaderboard, 2 medium
 * rectangle, 3 other) in step. Except for native requests, it also switches the ad format to match
 * the size. Mediation matches and copies requests by size through isRequestAllowed and copyFrom,
 * and the layout helpers turn the size into pixel layout params using the density from the
 * registry's context.
 */
package com.velvovik.internal.content.banner

import ads.AdSize
import android.view.ViewGroup
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.AdFormat

open class BannerRequest(
    format: AdFormat,
    casId: String
) : AdLoadRequest(format, casId), MediationBannerAdRequest {

    /**
     * Medium rectangle and native requests start as class 2; all others start as class 0.
     */
    @JvmField
    var adSizeType: Int = if (format == AdFormat.MEDIUM_RECTANGLE || format == AdFormat.NATIVE) {
        2
    } else 0

    @JvmField
    var bannerSize: AdSize = if (adSizeType == 2) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER

    /**
     * Setting an equal size does nothing. For example, LEADERBOARD gives class 1 and format
     * BANNER, or INLINE_BANNER if the size is inline; any size whose base is MEDIUM_RECTANGLE
     * gives format MEDIUM_RECTANGLE.
     */
    override fun updateBannerSize(value: AdSize) {
        if (bannerSize != value) {
            bannerSize = value

            val baseType = value.toBaseSize()
            adSizeType = when (baseType) {
                AdSize.BANNER -> 0
                AdSize.LEADERBOARD -> 1
                AdSize.MEDIUM_RECTANGLE -> 2
                else -> 3
            }
            if (format != AdFormat.NATIVE) {
                format = when (adSizeType) {
                    2 -> AdFormat.MEDIUM_RECTANGLE
                    else -> {
                        if (value.isInline) {
                            AdFormat.INLINE_BANNER
                        } else {
                            AdFormat.BANNER
                        }
                    }
                }
            }
        }
    }

    override fun isRequestAllowed(request: AdLoadRequest): Boolean {
        // Only requests with an equal banner size count as a match.
        return request is MediationBannerAdRequest && (request as BannerRequest).bannerSize == bannerSize
    }

    /**
     * Size fields are copied only from banner requests; other requests copy just the base fields.
     */
    override fun copyFrom(request: AdLoadRequest) {
        super.copyFrom(request)
        if (request is MediationBannerAdRequest) {
            val bannerRequest = request as BannerRequest
            bannerSize = bannerRequest.bannerSize
            adSizeType = bannerRequest.adSizeType
        }
    }

    /**
     * Classes 0 to 2 use the standard size even if bannerSize differs; only class 3 uses
     * bannerSize itself.
     */
    fun createBannerLayoutParams(): ViewGroup.LayoutParams {
        val size = when (adSizeType) {
            0 -> AdSize.BANNER
            1 -> AdSize.LEADERBOARD
            2 -> AdSize.MEDIUM_RECTANGLE
            else -> bannerSize
        }
        val displayMetrics = ServiceRegistry.contextService.getContext().resources.displayMetrics
        val density = displayMetrics.density
        val w = (size.width * density + 0.5f).toInt()
        val h = (size.height * density + 0.5f).toInt()
        return ViewGroup.LayoutParams(w, h)
    }

    fun createFixedLayoutParams(): ViewGroup.LayoutParams {
        val displayMetrics = ServiceRegistry.contextService.getContext().resources.displayMetrics
        // Height is capped at 250 dp: a size 300 wide and 600 tall gives params for 300 by 250 dp.
        val minHeight = if (bannerSize.height >= 250) 250 else bannerSize.height
        val density = displayMetrics.density
        val w = (bannerSize.width * density + 0.5f).toInt()
        val h = (minHeight * density + 0.5f).toInt()
        return ViewGroup.LayoutParams(w, h)
    }

    fun showAd(ad: MediationBannerAd) {
        deliverAd(ad as MediationAd, null)
    }
}
