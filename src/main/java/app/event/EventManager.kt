package app.event

import android.os.Bundle
import app.billing.NetworkProbe
import app.network.RequestLogParams

/**
 * Named events with their parameters, sent together by [emit] through the app's event sinks
 * (NetworkProbe.flushLogs).
 */
class EventManager {
    private val log = NetworkProbe()

    fun add(name: String, fill: Params.() -> Unit) {
        log.register(name) { bundle -> Params(bundle).fill() }
    }

    /** An event's parameters; a request's log parameters put all their fields. */
    class Params(private val bundle: Bundle) {
        fun put(key: String, value: Any?) {
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
                is RequestLogParams -> value.putInto(bundle)
                else -> bundle.putString(key, value?.toString())
            }
        }
    }

    companion object {
        fun emit(event: EventManager) = event.log.flushLogs()
    }
}
