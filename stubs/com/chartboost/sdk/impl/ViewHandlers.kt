// Stand-ins for Chartboost SDK internals (names in no served artifact; the SDK is not in the
// build and nothing in the program creates them): the click and touch handlers of an ad's views
// that ClickDispatcher and TouchDispatcher hand on to. Without the SDK a click has nothing to do
// and a touch is not consumed. Called members only.
package com.chartboost.sdk.impl

import android.view.MotionEvent
import android.view.View

class g9_2 { companion object { @JvmStatic fun a(target: g9_2, view: View?) {} } }

class ql { companion object { @JvmStatic fun a(target: ql, view: View?) {} } }

class hh

class v2_2 { companion object { @JvmStatic fun a(target: hh, view: View, event: MotionEvent): Boolean = false } }
