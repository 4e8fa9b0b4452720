package com.dravivan.sdk.video.exo.mediacodec

import com.dravivan.sdk.video.exo.m0_2

/** Decoder lookups. */
object d0_2 {
    /** 1 when [codecInfo] can play [format], else 0. */
    @JvmStatic
    fun a(format: m0_2, codecInfo: q_2): Int = if (codecInfo.a(format)) 1 else 0
}
