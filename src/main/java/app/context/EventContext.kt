package app.context

import com.google.android.datatransport.runtime.TransportContext

/** The transport runtime's context an event is stored and scheduled under (backend, priority, extras). */
typealias EventContext = TransportContext
