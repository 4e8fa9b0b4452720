// Stand-in for the Unity Ads SDK's AndroidWebViewContainer (the SDK is not in the build and nothing
// in the program creates it): the touch handler of its web view that TouchDispatcher hands on to.
// Without the SDK a touch is not consumed. Called members only.
package com.unity3d.ads.adplayer

import android.view.MotionEvent
import android.view.View

class AndroidWebViewContainer {
    companion object {
        @JvmStatic
        fun a(target: AndroidWebViewContainer, view: View, event: MotionEvent): Boolean = false
    }
}
