// Stand-in for the Dravivan ad SDK's native AdLoader (see StandIn): a load ends in a native ad or an
// error, told to the options' listener.
package com.dravivan.sdk.ad.nativead

import android.content.Context
import com.dravivan.sdk.StandIn
import com.dravivan.sdk.ad.video.VideoOptions

class AdLoader private constructor(private val unitId: String, private val options: NativeAdOptions?) {
    fun loadAd() {
        StandIn.post {
            val listener = options?.listener ?: return@post
            val error = StandIn.loadError()
            if (error == null) listener.onAdLoadSuccess(unitId, NativeAd()) else listener.onAdLoadFailed(unitId, error)
        }
    }

    class Builder(context: Context, private val unitId: String) {
        private var options: NativeAdOptions? = null

        init {
            StandIn.context = context.applicationContext
        }

        fun setNativeAdOptions(options: NativeAdOptions): Builder = apply { this.options = options }
        fun setVideoOptions(options: VideoOptions): Builder = this
        fun build(): AdLoader = AdLoader(unitId, options)
    }
}
