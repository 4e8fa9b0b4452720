// Stand-in for the Google Mobile Ads SDK's NativeAd: a served native ad's assets. It has no icon
// or media to show; what it earned is reported once a NativeAdView shows it.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandInNetwork

class NativeAd internal constructor() {
    val headline: String? = "Ad"
    val body: String? = null
    val callToAction: String? = "Open"
    val icon: Image? = null
    val mediaContent: MediaContent? = null
    val responseInfo: ResponseInfo? = StandInNetwork.responseInfo()
    internal var paidEventListener: OnPaidEventListener? = null
    internal var destroyed = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun destroy() {
        destroyed = true
        paidEventListener = null
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
