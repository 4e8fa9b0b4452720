package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Attaches a future's completer to the callback that will complete it. */
typealias FutureResolver = CallbackToFutureAdapter.Resolver<Any?>
