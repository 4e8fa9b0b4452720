// Part of the Google Mobile Ads stand-in: what the app-open and interstitial ads share. A load
// answers on the main thread with an ad or an error (see StandInNetwork); showing an ad reports it
// shown, its impression and what it earned, and then its dismissal, as when the user closes it.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context

abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo: ResponseInfo = StandInNetwork.responseInfo()
    private var shown = false

    fun show(activity: Activity) {
        StandInNetwork.post {
            val callback = fullScreenContentCallback
            if (shown) {
                callback?.onAdFailedToShowFullScreenContent(
                    AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")
                )
                return@post
            }
            shown = true
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            onPaidEventListener?.onPaidEvent(StandInNetwork.paidValue())
            callback?.onAdDismissedFullScreenContent()
        }
    }

    internal companion object {
        fun <T : FullScreenAd> load(context: Context, ad: () -> T, callback: AdLoadCallback<T>) {
            StandInNetwork.post {
                val error = StandInNetwork.loadError(context)
                if (error != null) callback.onAdFailedToLoad(error) else callback.onAdLoaded(ad())
            }
        }
    }
}
