package com.dravivan.sdk.video.exo.decoder

import com.dravivan.sdk.video.exo.text.o_2

/** The owner of output buffers: takes a buffer back once its reader is done with it. */
interface j_2 {
    fun a(buffer: o_2)
}
