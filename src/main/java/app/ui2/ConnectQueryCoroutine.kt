/*
 * Runs one IP geolocation query for the connect screen. It emits QueryING, marks refresh as
 * active, and waits up to 30 seconds for IpGeoClient.lookup. A result goes to updateIpInfo, while
 * a null result, a timeout or any other exception emits QueryFailed.
 */
package app.ui2

import app.home.ConnectionStatus
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import app.locale.IpGeoClient
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeoutOrNull

internal class ConnectQueryCoroutine(
    private val activity: ConnectStartedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.connectEvents.emit(ConnectionStatus.QueryING)
        try {
            activity.updateRefreshState(true)
            // withTimeoutOrNull gives null after 30000 ms, and lookup can also return null itself,
            // so both cases fall into the same QueryFailed branch below.
            val ipGeo = withTimeoutOrNull(30000L) {
                IpGeoClient.lookup()
            }

            if (ipGeo != null) {
                ConnectStartedActivity.updateIpInfo(activity, ipGeo)
            } else {
                activity.connectEvents.emit(ConnectionStatus.QueryFailed)
            }
        } catch (e: TimeoutCancellationException) {
            activity.connectEvents.emit(ConnectionStatus.QueryFailed)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the caller still stops this coroutine
            // instead of being reported as a failed query.
            throw e
        } catch (e: Throwable) {
            activity.connectEvents.emit(ConnectionStatus.QueryFailed)
        }
    }
}
