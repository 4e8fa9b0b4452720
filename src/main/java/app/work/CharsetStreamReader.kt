package app.work

import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

/** Reads [stream] as text in [charset]; its [byteBuffer] is borrowed from [ByteArrayPools]. */
class CharsetStreamReader(private val stream: InputStream, private val charset: Charset) {
    @JvmField val byteBuffer: ByteBuffer = ByteBuffer.wrap(ByteArrayPools.pool.take())
}
