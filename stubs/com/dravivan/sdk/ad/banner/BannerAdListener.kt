// Stand-in for the Dravivan ad SDK's BannerAdListener (see StandIn).
package com.dravivan.sdk.ad.banner

import android.view.View
import com.dravivan.sdk.ad.utils.error.Error

interface BannerAdListener {
    fun onBannerAdClicked(placementId: String)
    fun onBannerAdClosed(placementId: String)
    fun onBannerAdFailed(placementId: String, error: Error)
    fun onBannerAdReady(placementId: String, view: View)
    fun onBannerAdShow(placementId: String)
    fun onBannerAdShowFailed(placementId: String, error: Error)
}
