// Stand-in for the Google Mobile Ads SDK's NativeAdView: the layout a native ad is shown in, with
// its asset views. Showing an ad counts its impression and reports what it earned.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.StandInNetwork

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        StandInNetwork.post {
            if (!ad.destroyed) ad.paidEventListener?.onPaidEvent(StandInNetwork.paidValue())
        }
    }
}
