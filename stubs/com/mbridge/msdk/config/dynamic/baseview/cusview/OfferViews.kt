// Stand-ins for an ad SDK's offer views (the SDK is in no served artifact and not in the build;
// nothing in the program creates one): the handler of a click on each, which
// SwitchingClickListener hands on. Without the SDK a click has nothing to do. Called members only.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

class MoreOfferContainerView(context: Context) : LinearLayout(context) {
    companion object { @JvmStatic fun c(target: MoreOfferContainerView, view: View?) {} }
}

class SoundImageView(context: Context) : ImageView(context) {
    companion object { @JvmStatic fun b(target: SoundImageView, view: View?) {} }
}
