package app.scheduling

import app.eventstore.EventStore

/**
 * The transport uploader's health-metrics side: once the metrics are sent, TaskDispatcher kind 20
 * clears the dropped counts in [eventStore] and stamps the upload time.
 */
class MetricsUploader(@JvmField val eventStore: EventStore)
