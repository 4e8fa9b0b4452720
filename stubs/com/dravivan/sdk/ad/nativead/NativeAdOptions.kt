// Stand-in for the Dravivan ad SDK's NativeAdOptions (see StandIn): the listener a load answers.
package com.dravivan.sdk.ad.nativead

class NativeAdOptions private constructor(val listener: NativeAdListener?) {
    class Builder {
        private var listener: NativeAdListener? = null
        fun setAdChoicesPlacement(placement: Int): Builder = this
        fun setRequestId(requestId: String?): Builder = this
        fun setLocalExtra(extra: Map<String, Any?>): Builder = this
        fun setLoadListener(listener: NativeAdListener): Builder = apply { this.listener = listener }
        fun build(): NativeAdOptions = NativeAdOptions(listener)
    }
}
