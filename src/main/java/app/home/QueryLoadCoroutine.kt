package app.home

import app.locale.IpGeoClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdvancedFragment.queryLoad() {
        eventChannel.emit(ConnectionStatus.QueryING)
        try {
            val ipGeo = withContext(Dispatchers.IO) { IpGeoClient.lookup() }

            // A null probe result is reported as QueryFailed, the same as a thrown error.
            if (ipGeo != null) {
                this@queryLoad.ipInfo = ipGeo
                withContext(Dispatchers.Main) { QueryResultUpdater(this@queryLoad).run() }
            } else {
                eventChannel.emit(ConnectionStatus.QueryFailed)
            }
        } catch (e: CancellationException) {
            // Cancellation is swallowed; the finally block still runs
        } catch (e: Throwable) {
            eventChannel.emit(ConnectionStatus.QueryFailed)
        } finally {
            // Runs after success, failure and cancellation alike, so the loading spinner is
            // always hidden (500 ms later).
            withContext(Dispatchers.Main) { delayedHide(this@queryLoad) }
        }
    }
