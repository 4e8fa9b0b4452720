/*
 * Callback that writes the log parameters, tries, durations and count into an event Bundle. The
 * same duration value fills both duration and startup_duration.
 */
package app.network

import android.os.Bundle

class RetryEventBuilder(
    val logParams: RequestLogParams,
    val tries: Int,
    val duration: Long,
    val requestDuration: Long,
    val count: Int
) : (Bundle) -> Unit {

    override fun invoke(event: Bundle) {
        logParams.putInto(event)
        event.putInt("tries", tries)
        event.putLong("duration", duration)
        event.putLong("startup_duration", duration)
        event.putLong("request_duration", requestDuration)
        event.putInt("count", count)
    }
}
