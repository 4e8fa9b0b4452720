// Stand-in for the Google Mobile Ads SDK's NativeAdOptions: how native ads are requested.
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        fun setRequestMultipleImages(value: Boolean): Builder = this
        fun setMediaAspectRatio(value: Int): Builder = this
        fun setAdChoicesPlacement(value: Int): Builder = this
        fun build(): NativeAdOptions = NativeAdOptions()
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
        const val NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2
    }
}
