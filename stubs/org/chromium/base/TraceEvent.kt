// Stand-in for a browser engine's trace event (the engine is not in the build): a trace section
// from d(name) until it is closed, written to the platform's trace. Called members only.
package org.chromium.base

import android.os.Trace

class TraceEvent private constructor() : AutoCloseable {
    override fun close() = Trace.endSection()

    companion object {
        @JvmStatic
        fun d(name: String): TraceEvent {
            Trace.beginSection(name)
            return TraceEvent()
        }
    }
}
