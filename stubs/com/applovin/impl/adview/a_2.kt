// Stand-in for an ad SDK's ad view controller under a name in no real artifact (nothing in the
// program creates one): the deferred touch, web view and ad steps the program's ActionRunnable
// hands on to; without the SDK's view there is nothing to do. Called members only.
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

class a_2 {
    companion object {
        @JvmStatic fun a(controller: a_2?, event: MotionEvent?) {}
        @JvmStatic fun o(controller: a_2?, ad: AppLovinAd?) {}
        @JvmStatic fun s(controller: a_2?, webView: WebView?) {}
    }
}
