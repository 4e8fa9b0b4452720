package com.dravivan.sdk.video.exo.mediacodec

import com.dravivan.sdk.video.exo.m0_2

/** A decoder found on the device, for one MIME type. */
class q_2(@JvmField val mimeType: String) {
    /** Whether this decoder can play [format]. */
    fun a(format: m0_2): Boolean = format.sampleMimeType == mimeType
}
