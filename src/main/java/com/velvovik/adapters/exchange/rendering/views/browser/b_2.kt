package com.velvovik.adapters.exchange.rendering.views.browser

import android.app.Activity
import android.view.View

/**
 * The in-app browser's control bar: its back ([c]) and forward ([d]) buttons, and [j], which
 * hears the bar's events for the browser [Listener.activity].
 */
class b_2(@JvmField val c: View, @JvmField val d: View, @JvmField val j: Listener?) {

    /** Hears the control bar's events for the browser [activity]. */
    class Listener(@JvmField val activity: Activity)
}
