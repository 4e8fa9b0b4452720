package transport

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext

/** Builds a transport context (backend name, priority, extras) read back from the event store. */
object ContextRecord {
    @JvmStatic
    fun newBuilder(): Builder = Builder()

    class Builder {
        private var backendName: String? = null

        @JvmField
        var e: Priority = Priority.DEFAULT

        @JvmField
        var d: ByteArray? = null

        /** Sets the backend name. */
        fun s(name: String?): Builder {
            backendName = name
            return this
        }

        /** Builds the context; the backend name must have been set. */
        fun d(): TransportContext = TransportContext.builder()
            .setBackendName(backendName ?: throw NullPointerException("Null backendName"))
            .setPriority(e)
            .setExtras(d)
            .build()
    }
}
