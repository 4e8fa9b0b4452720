package app.home

import app.locale.ConnectionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.queryLoad() {
        flow.emit(ConnectionState.QueryING)
        try {
            val ipGeo = withContext(Dispatchers.IO) { ProbeBatchCoroutine() }

            // A null probe result is reported as QueryFailed, the same as a thrown error.
            if (ipGeo != null) {
                this@queryLoad.ipGeo = ipGeo
                withContext(Dispatchers.Main) { QueryResultUpdater(this@queryLoad) }
            } else {
                flow.emit(ConnectionState.QueryFailed)
            }
        } catch (e: CancellationException) {
            // Cancellation is swallowed; the finally block still runs
        } catch (e: Throwable) {
            flow.emit(ConnectionState.QueryFailed)
        } finally {
            // Runs after success, failure and cancellation alike, so the main-thread binding is
            // always refreshed.
            withContext(Dispatchers.Main) { MainBinding(this@queryLoad) }
        }
    }
