package com.dravivan.sdk.video.exo.extractor

/** A binary-search seeker's converter: turns a seek time (µs) into the value searched for. */
interface d_2 {
    fun a(currentPosition: Long): Long
}
