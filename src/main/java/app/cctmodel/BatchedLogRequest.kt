package app.cctmodel

/** The CCT backend's upload body: the log requests of one batch. */
typealias BatchedLogRequest = com.google.android.datatransport.cct.internal.BatchedLogRequest
