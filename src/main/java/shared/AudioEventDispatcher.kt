package shared

import android.os.Handler

/** Hands an audio renderer's events to its [listener] on [handler]'s thread (none: dropped). */
class AudioEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: Listener?) {
    /** Hears an audio renderer's errors. */
    interface Listener {
        fun onAudioSinkError(error: Exception)
    }
}
