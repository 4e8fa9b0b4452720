// Stand-in for the Vungle SDK's VungleBannerView (com.vungle.ads), which cannot run here: the view
// a banner is shown in; finishing the ad takes its views away. Called members only.
package com.vungle.ads

import android.content.Context
import android.widget.RelativeLayout

class VungleBannerView(context: Context) : RelativeLayout(context) {
    fun finishAd() {
        removeAllViews()
    }
}
