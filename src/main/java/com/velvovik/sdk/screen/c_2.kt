package com.velvovik.sdk.screen

import android.content.Context
import app.ads3.ScreenAdListener
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.content.screen.ScreenRequest

/** A full-screen ad as the app holds it; [a] is the mediation's screen ad unit behind it. */
abstract class c_2(@JvmField val a: ScreenAd) {

    /** The ad loads only when asked to: it does not load again by itself after it was shown. */
    fun a() {
        a.autoReload = false
    }

    /** Starts a load. */
    fun b(context: Context) {
        a.load(0, context)
    }

    /** The listener told of each impression of the ad. */
    fun c(listener: com.velvovik.sdk.c_2) {
        a.impressionListener = listener
    }

    /** The listener told of the ad's load, show and close. */
    fun d(listener: ScreenAdListener) {
        (a.requestBuilder as ScreenRequest).screenListener = listener
    }

    /** An ad is loaded and not expired. */
    val isLoaded: Boolean
        get() = a.loadedAd?.isExpired == false

    fun destroy() {
        a.destroy()
    }
}
