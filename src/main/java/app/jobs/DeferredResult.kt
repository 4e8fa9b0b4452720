package app.jobs

/** A coroutine job that ends with a result. */
typealias DeferredResult = kotlinx.coroutines.Deferred<Any?>
