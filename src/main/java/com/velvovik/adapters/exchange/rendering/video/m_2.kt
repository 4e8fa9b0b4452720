package com.velvovik.adapters.exchange.rendering.video

/**
 * A video's progress as the creative view tracks it: [a] the last position seen, [c] the video's
 * duration and [h] the duration the VAST response allows, -1 when it sets none (all in ms).
 */
class m_2 {
    @JvmField
    var a = 0L

    @JvmField
    var c = 0L

    @JvmField
    var h = -1L
}
