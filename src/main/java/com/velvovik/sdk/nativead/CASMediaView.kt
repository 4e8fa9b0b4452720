package com.velvovik.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The slot of a native ad view that the ad's image or video is shown in. */
class CASMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** The media's size is known: the slot takes the media's aspect ratio at its current width. */
        @JvmStatic
        fun a(view: CASMediaView, width: Int, height: Int) {
            val params = view.layoutParams ?: return
            if (width <= 0 || view.width <= 0) return
            params.height = view.width * height / width
            view.layoutParams = params
        }
    }
}
