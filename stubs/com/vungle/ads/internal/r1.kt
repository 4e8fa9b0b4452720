// Stand-in for a Vungle SDK internal (a name in no served artifact; the SDK is not in the build and
// nothing in the program creates it): the touch handler of an ad's view that TouchDispatcher hands
// on to. Without the SDK a touch is not consumed. Called members only.
package com.vungle.ads.internal

import android.view.MotionEvent
import android.view.View

class r1 { companion object { @JvmStatic fun a(target: r1, view: View, event: MotionEvent): Boolean = false } }
