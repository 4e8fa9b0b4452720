package app.metrics

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/** Why the transport runtime dropped events, as counted in log_event_dropped. */
typealias LogReason = LogEventDropped.Reason
