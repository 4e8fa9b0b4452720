package com.dravivan.sdk.video.exo.mediacodec

/** Scores a decoder; decoders are tried from the highest score. */
interface c0_2 {
    fun a_7(codecInfo: Any): Int
}
