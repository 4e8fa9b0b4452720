// Stand-in for a Vungle SDK internal (a name in no real artifact): an ad view that keeps where it
// was dragged to; a click on it has nothing to do without the SDK. Called members only.
package com.vungle.ads.internal.ui.view

import android.view.View

class n_2 {
    @JvmField var translationX = 0f
    @JvmField var translationY = 0f

    companion object {
        @JvmStatic
        fun a(target: n_2, view: View?) {}

        @JvmStatic
        fun a(target: n_2, translationX: Float, translationY: Float) {
            target.translationX = translationX
            target.translationY = translationY
        }
    }
}
