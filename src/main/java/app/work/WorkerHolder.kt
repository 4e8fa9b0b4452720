package app.work

/** Hands a background job the object it works for ([worker]), e.g. a crash [ReportController]. */
class WorkerHolder(@JvmField val worker: Any?)
