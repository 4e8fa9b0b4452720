package com.velvovik.adapters.exchange.rendering.video

/**
 * A video creative's view: its player view, while it has one, and [g], whether a click on it is
 * being handled (cleared when the click's URL was handled or failed).
 */
class b_2 {
    @JvmField
    var videoPlayerView: f_2? = null

    @JvmField
    var g = false

    companion object {
        /** The tag the creative view logs under. */
        const val k = "zb"
    }
}
