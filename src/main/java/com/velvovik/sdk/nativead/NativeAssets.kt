package com.velvovik.sdk.nativead

import android.view.View

/** The views a native ad's assets are shown in; the clickable ones open the ad. */
interface NativeAssets {
    val clickableViews: List<View>
}
