// Stand-in for a media player's analytics collector under a renamed name (a name in no real
// artifact): an event is told, with its time and the period it belongs to, to the collector's
// listeners until they are released. Nothing here adds a listener. Called members only.
package app.handlers

import android.os.SystemClock
import events.ListenerEvent
import keys.DispatchKey
import java.util.concurrent.CopyOnWriteArrayList

class EventCollector {
    @JvmField val tracker = PeriodTracker()
    @JvmField val listeners = ListenerSet()

    fun currentEventTime(): EventTime = eventFor(tracker.key as DispatchKey?)

    fun eventFor(key: DispatchKey?): EventTime = EventTime(SystemClock.elapsedRealtime(), key)

    fun dispatch(eventTime: EventTime, eventFlag: Int, event: ListenerEvent) {
        listeners.send(event)
    }

    class EventTime(@JvmField val realtimeMs: Long, @JvmField val key: DispatchKey?)

    /** The media period now playing. */
    class PeriodTracker {
        @JvmField var key: Any? = null
    }

    class ListenerSet {
        private val listeners = CopyOnWriteArrayList<Any?>()
        @Volatile private var released = false

        fun send(event: ListenerEvent) {
            if (!released) listeners.forEach(event::invoke)
        }

        fun release() {
            released = true
            listeners.clear()
        }
    }
}
