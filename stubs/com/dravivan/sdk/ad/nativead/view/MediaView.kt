// Stand-in for the Dravivan ad SDK's native MediaView (see StandIn).
package com.dravivan.sdk.ad.nativead.view

import android.content.Context
import android.widget.FrameLayout
import com.dravivan.sdk.ad.nativead.MediaContent

class MediaView(context: Context) : FrameLayout(context) {
    fun setMediaContent(content: MediaContent) {}
}
