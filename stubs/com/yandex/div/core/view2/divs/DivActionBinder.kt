// Stand-in for DivKit's DivActionBinder (com.yandex.div; DivKit is not in the build) with the
// handlers under obfuscated names that ClickDispatcher and TouchDispatcher hand a div's click and
// touches on to. Nothing in the program creates a div, so a click has nothing to run and a touch
// is not consumed. Called members only.
package com.yandex.div.core.view2.divs

import android.view.MotionEvent
import android.view.View
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.json.expressions.Expression

class DivActionBinder {
    companion object {
        @JvmStatic
        fun a(expression: Expression<*>, context: BindingContext, view: View?) {}

        @JvmStatic
        fun g(actions: List<*>, view: View?, event: MotionEvent?): Boolean = false
    }
}
