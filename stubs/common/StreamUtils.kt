// Stand-in for the crash reporter's stream helpers under a renamed name (a name in no real
// artifact): reads a stream as UTF-8 text, and closes a stream ignoring failures.
package common

import java.io.Closeable
import java.io.InputStream

object StreamUtils {
    @JvmStatic
    fun streamToString(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
