package com.dravivan.sdk.video.exo.text.cea

/** The caption decoder: keeps its output buffers for reuse. */
class j_2 {
    private val availableOutputBuffers = ArrayDeque<i_2>()

    /** Takes a released output buffer back for the next decode. */
    fun a(buffer: i_2) {
        availableOutputBuffers.addLast(buffer)
    }
}
