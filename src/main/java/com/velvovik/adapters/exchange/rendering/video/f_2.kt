package com.velvovik.adapters.exchange.rendering.video

/**
 * The player view of a video creative: where playback is ([currentPosition], ms), stopping it
 * ([s]), and [I], who hears how the video's display goes.
 */
class f_2(@JvmField val I: Listener) {

    /** Hears how the video's display goes. */
    interface Listener {
        /** The video's display is complete. */
        fun y()
    }

    @JvmField
    var currentPosition = 0L

    private var playing = true

    /** Stops playback where it is. */
    fun s() {
        playing = false
    }
}
