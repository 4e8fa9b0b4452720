package com.velvovik.adapters.exchange.rendering.views

import android.content.Context
import android.widget.ImageView

/** A two-state button of the renderer's ad views (a click switches it): [b] is its state, 1 or 2. */
class b_2(context: Context) : ImageView(context) {
    @JvmField
    var b = 1

    /** Switches the button to [state]; it shows as selected in state 2. */
    fun a(state: Int) {
        b = state
        isSelected = state == 2
    }
}
