// Stand-in for the Google Mobile Ads SDK's AdLoader, which loads native ads: a load answers on the
// main thread with an ad or, through the AdListener, with an error (see StandInNetwork).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val context: Context,
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        StandInNetwork.post {
            val error = StandInNetwork.loadError(context)
            if (error != null) {
                adListener?.onAdFailedToLoad(error)
            } else {
                nativeListener?.onNativeAdLoaded(NativeAd())
                adListener?.onAdLoaded()
            }
        }
    }

    class Builder(private val context: Context, adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this
        fun build(): AdLoader = AdLoader(context, nativeListener, adListener)
    }
}
