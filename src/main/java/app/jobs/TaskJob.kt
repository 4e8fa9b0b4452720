package app.jobs

/** A coroutine job. */
typealias TaskJob = kotlinx.coroutines.Job
