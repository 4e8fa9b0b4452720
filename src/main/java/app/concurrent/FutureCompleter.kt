package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Sets a callback-backed future's result, failure or cancellation. */
typealias FutureCompleter = CallbackToFutureAdapter.Completer<Any?>
