package app.metrics

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

/** The transport runtime's client health metrics: time window, dropped counts per log source, storage. */
typealias MetricsSnapshot = ClientMetrics
