package playback

import java.io.IOException

/** Takes the errors a load reports. */
fun interface ErrorSink {
    fun reportError(error: IOException)
}
