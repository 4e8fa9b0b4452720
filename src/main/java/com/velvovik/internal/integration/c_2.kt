package com.velvovik.internal.integration

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A row of the integration page: what is checked ([b]) and, set by [a], the check's status. */
class c_2(context: Context) : LinearLayout(context) {
    @JvmField
    val b = TextView(context)

    private val status = TextView(context)

    init {
        orientation = VERTICAL
        addView(b)
        addView(status)
    }

    /** Shows [value]: its title and, on the line after it, its detail; nothing while unknown. */
    fun a(value: b_2?) {
        status.text = listOfNotNull(value?.a, value?.b).joinToString("\n")
    }
}
