package com.bumptech.glide

import android.app.Activity
import android.support.v4.media.session.b_2
import android.view.View

/** The restart-connect flag of a launch, a screen's guarded actions and view look-up. */
object d_2 {

    /** Set when the app was started to reconnect the VPN; cleared once the connect has run. */
    @JvmField
    var a: Boolean = false

    /** Runs [action] for the activity unless it is finishing or already destroyed. */
    @JvmStatic
    fun i(activity: Activity, action: () -> Any?) {
        if (!activity.isFinishing && !activity.isDestroyed) action()
    }

    /** The first view with [id] under one of the root's children, or null (as b_2.m). */
    @JvmStatic
    fun <T : View> N(id: Int, view: View): T? = b_2.m(id, view)
}
