package com.dravivan.sdk.video.exo.upstream.cache

/** Told as a cache writer makes progress. */
interface n_2 {
    fun a(contentLength: Long, bytesCached: Long, newBytesCached: Long)
}
