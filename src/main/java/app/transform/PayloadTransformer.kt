package app.transform

import com.google.android.datatransport.Transformer

/** The transport API's transformer, turning an event's payload into the bytes that are sent. */
typealias PayloadTransformer = Transformer<Any, Any>
