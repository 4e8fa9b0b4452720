package com.velvovik.mediation.core

import android.view.View
import com.velvovik.mediation.api.AdContentListener

/**
 * A banner ad: creates the view the banner shows, for the request's size, and reports its events
 * to [listener]. Null when the view cannot be made.
 */
interface MediationBannerAd {
    fun createView(request: BannerRequestSource, listener: AdContentListener): View?
}

typealias BannerViewProvider = MediationBannerAd
typealias ViewAd = MediationBannerAd
typealias BannerDisplayAd = MediationBannerAd
