// Stand-ins for Vungle SDK view internals (names in no served artifact; the SDK is not in the
// build and nothing in the program creates them): the click and touch handlers of an ad's views
// that ClickDispatcher and TouchDispatcher hand on to. Without the SDK a click has nothing to do
// and a touch is not consumed. Called members only. (The clicked ad view n_2 is in n_2.kt.)
package com.vungle.ads.internal.ui.view

import android.view.MotionEvent
import android.view.View

class k { companion object { @JvmStatic fun a(target: k, view: View, event: MotionEvent): Boolean = false } }
