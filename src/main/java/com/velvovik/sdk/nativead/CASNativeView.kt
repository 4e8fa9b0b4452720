package com.velvovik.sdk.nativead

import ads.AdSize
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvovik.internal.content.nativead.NativeAdRenderer

/**
 * The view a native ad is shown in: the app's layout names the slot views (headline, body, call to
 * action, icon, media, ad label, star rating), and the view's renderer binds an ad into them.
 * Tracking starts once the view is attached to a window.
 */
class CASNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), NativeAssets {

    val renderer = NativeAdRenderer(context)

    var mediaView: CASMediaView? = null
    var headlineView: TextView? = null
    var adLabelView: TextView? = null
    var iconView: ImageView? = null
    var bodyView: TextView? = null
    var callToActionView: Button? = null
    var starRatingView: View? = null

    /** The slots that open the ad when clicked; the ad label and the rating do not. */
    override val clickableViews: List<View>
        get() = listOfNotNull(headlineView, bodyView, callToActionView, iconView, mediaView)

    /** The size of the template the ad is laid out in. */
    fun setAdTemplateSize(size: AdSize) {
        renderer.adSize = size
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        renderer.trackView(this)
    }
}
