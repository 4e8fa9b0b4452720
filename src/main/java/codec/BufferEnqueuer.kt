package codec

import android.os.Bundle
import decoder.CryptoData

/** Queues a media codec's input buffers, and its parameters, for the codec. */
interface BufferEnqueuer {
    fun start()
    fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int)
    fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int)
    fun setParameters(bundle: Bundle)
    fun flush()
    fun waitUntilQueueingComplete()
    fun shutdown()
}
