package com.dravivan.sdk.video.exo.offline

/** A download of one progressive stream: keeps how far it has got. */
class o_2 {
    @JvmField var contentLength = -1L
    @JvmField var bytesDownloaded = 0L

    /** Progress of the cache writer: the length, if known, and the bytes cached so far. */
    fun a(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
        this.contentLength = contentLength
        bytesDownloaded = bytesCached
    }
}
