// Stand-in for the Dravivan ad SDK's NativeAd (see StandIn): a served native ad's texts, with no
// icon or media; its display is recorded when the app reports it.
package com.dravivan.sdk.ad.nativead

import android.graphics.drawable.Drawable
import android.view.View
import com.dravivan.sdk.ad.nativead.view.MediaView
import com.dravivan.sdk.core.imp.nativead.MediaContentImpl

class NativeAd internal constructor() {
    val headline: String = "Ad"
    val body: String = ""
    val callToAction: String = "Open"
    val icon: Image = Image(null, null)
    val mediaContent: MediaContent = MediaContentImpl(null, 0)
    var displayed = false
        private set

    fun registerViewForInteraction(view: View, mediaView: MediaView?, clickableViews: List<View>?) {}

    fun recordDisplay(view: View) {
        displayed = true
    }

    fun destroy() {}

    class Image(val url: String?, val drawable: Drawable?)
}
