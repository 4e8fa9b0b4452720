// Stand-in for the Mintegral SDK's MBBannerView (com.mbridge.msdk.out), which is in no served
// artifact: the view a banner is shown in; releasing it takes its views away. Called members only.
package com.mbridge.msdk.out

import android.content.Context
import android.widget.RelativeLayout

class MBBannerView(context: Context) : RelativeLayout(context) {
    fun release() {
        removeAllViews()
    }
}
