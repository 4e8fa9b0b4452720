package com.dravivan.sdk.video.exo.extractor

/** A lossless stream's header values the seeker needs: its sample rate and sample count. */
class b0_2(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long) {
    /** The sample played at [timeUs], kept within the stream's samples. */
    fun a(timeUs: Long): Long = (timeUs * sampleRate / 1_000_000L).coerceIn(0L, maxOf(totalSamples - 1, 0L))
}
