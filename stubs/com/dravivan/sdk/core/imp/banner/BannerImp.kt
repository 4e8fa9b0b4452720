// Stand-in for the Dravivan ad SDK's banner implementation (see StandIn; nothing in the program
// creates one): a click on one of its views. Called members only.
package com.dravivan.sdk.core.imp.banner

import android.view.View

class BannerImp {
    companion object {
        /** A click on one of the banner's views; without the SDK there is nothing to do. */
        @JvmStatic
        fun d(banner: BannerImp, view: View?) {}
    }
}
