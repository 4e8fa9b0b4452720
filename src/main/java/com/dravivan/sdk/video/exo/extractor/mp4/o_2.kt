package com.dravivan.sdk.video.exo.extractor.mp4

/** The fragmented MP4 extractor: may adjust each parsed track before it is used. */
open class o_2 {
    /** The track to use for [track]; the extractor keeps it as parsed. */
    open fun a(track: x_2): x_2? = track
}
