// Stand-in for the Dravivan ad SDK's BannerAdListener (see StandIn).
package com.dravivan.sdk.ad.banner

import android.view.View
import com.dravivan.sdk.ad.utils.error.Error

abstract class BannerAdListener {
    abstract fun onBannerAdClicked(placementId: String)
    abstract fun onBannerAdClosed(placementId: String)
    abstract fun onBannerAdFailed(placementId: String, error: Error)
    abstract fun onBannerAdReady(placementId: String, view: View)
    abstract fun onBannerAdShow(placementId: String)
    abstract fun onBannerAdShowFailed(placementId: String, error: Error)
}
