// Stand-in for a Pangle SDK internal (a name in no served artifact; the SDK is not in the build and
// nothing in the program creates it): the touch handler of an ad's view that TouchDispatcher hands
// on to. Without the SDK a touch is not consumed. Called members only.
package com.bytedance.sdk.openadsdk.common

import android.view.MotionEvent
import android.view.View

class tpx { companion object { @JvmStatic fun e(target: tpx, view: View, event: MotionEvent): Boolean = false } }
