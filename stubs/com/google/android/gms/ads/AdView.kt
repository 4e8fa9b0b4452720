// Stand-in for the Google Mobile Ads SDK's AdView (the SDK is not in the build): a banner's
// view with its listener; destroy() lets go of the listener and the ad's views.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    private var adListener: AdListener? = null

    fun getAdListener(): AdListener? = adListener

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun destroy() {
        adListener = null
        removeAllViews()
    }
}
