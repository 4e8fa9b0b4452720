// Stand-in for an ad SDK's native ad loader under a name in no real artifact (nothing in the
// program creates one): the deferred step the program's ActionRunnable hands on to, which has
// nothing to do without the SDK. Called members only.
package com.applovin.impl.sdk.nativeAd

class b_2 {
    companion object {
        @JvmStatic fun e(loader: b_2?, ad: AppLovinNativeAdImpl?) {}
    }
}
