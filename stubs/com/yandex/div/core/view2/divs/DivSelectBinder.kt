// Stand-in for DivKit's DivSelectBinder (com.yandex.div; DivKit is not in the build): the touch
// handler of a select view that TouchDispatcher hands on to, which passes the touch to the
// select's own handler. Called members only.
package com.yandex.div.core.view2.divs

import android.view.MotionEvent
import android.view.View

class DivSelectBinder {
    companion object {
        @JvmStatic
        fun a(onTouch: Function2<View, MotionEvent, Boolean>, view: View, event: MotionEvent): Boolean =
            onTouch(view, event)
    }
}
