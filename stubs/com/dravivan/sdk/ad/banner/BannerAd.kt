// Stand-in for the Dravivan ad SDK's BannerAd view (see StandIn): a load ends in the banner being
// ready (and shown once it is in a window) or in an error.
package com.dravivan.sdk.ad.banner

import android.content.Context
import android.widget.FrameLayout
import com.dravivan.sdk.StandIn

class BannerAd(context: Context, private val options: BannerAdOptions) : FrameLayout(context) {
    private var listener: BannerAdListener? = null
    private var destroyed = false

    init {
        StandIn.context = context.applicationContext
    }

    fun setLocalExtra(extra: Map<String, Any?>) {}

    fun setAdListener(listener: BannerAdListener) {
        this.listener = listener
    }

    fun loadAd(adMarkup: String?) {
        StandIn.post {
            if (destroyed) return@post
            val error = StandIn.loadError()
            if (error == null) listener?.onBannerAdReady(options.unitId, this)
            else listener?.onBannerAdFailed(options.unitId, error)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!destroyed) listener?.onBannerAdShow(options.unitId)
    }

    fun destroy() {
        destroyed = true
        listener = null
    }
}
