package app.callbacks

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.eventstore.EventStore
import app.metrics.LogReason
import app.metrics.MetricsSnapshot
import app.work.ContentLoadTask
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import store.StoreFunction

/**
 * Reads an event store cursor. Kind 7, the one the program builds, takes the log_event_dropped rows
 * (log source, reason, count), groups them per log source in [map], and fills [builder]'s four
 * fields (time window since the last upload, the per-source counts, storage use, app namespace)
 * before building the metrics from them.
 */
class CursorCallback(
    private val store: EventStore,
    private val map: HashMap<Any?, Any?>,
    private val builder: ContentLoadTask,
    private val kind: Int,
) : StoreFunction {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any?): Any? {
        val cursor = t1 as Cursor
        while (cursor.moveToNext()) {
            val number = cursor.getInt(1)
            // A reason number this runtime does not know counts as REASON_UNKNOWN.
            val reason = LogReason.values().firstOrNull { it.number == number } ?: LogReason.REASON_UNKNOWN
            val dropped = LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(cursor.getLong(2)).build()
            (map.getOrPut(cursor.getString(0)) { ArrayList<LogEventDropped>() } as MutableList<LogEventDropped>).add(dropped)
        }
        val sources = builder.second as MutableList<Any?>
        for ((logSource, dropped) in map) {
            sources.add(
                LogSourceMetrics.newBuilder().setLogSource(logSource as String)
                    .setLogEventDroppedList(dropped as List<LogEventDropped>).build()
            )
        }
        val database = store.getDatabase()
        val now = store.clock.getTime()
        builder.first = EventStore.readCursor(
            database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", emptyArray())
        ) {
            val state = it as Cursor
            state.moveToNext()
            TimeWindow.newBuilder().setStartMs(state.getLong(0)).setEndMs(now).build()
        }
        builder.third = GlobalMetrics.newBuilder().setStorageMetrics(
            StorageMetrics.newBuilder()
                .setCurrentCacheSizeBytes(pragma(database, "page_count") * pragma(database, "page_size"))
                .setMaxCacheSizeBytes(store.config.maxStorageBytes).build()
        ).build()
        builder.fourth = store.packageName
        return MetricsSnapshot.newBuilder().setWindow(builder.first as TimeWindow)
            .setLogSourceMetricsList(sources as List<LogSourceMetrics>)
            .setGlobalMetrics(builder.third as GlobalMetrics)
            .setAppNamespace(builder.fourth as String).build()
    }

    private fun pragma(database: SQLiteDatabase, name: String): Long =
        database.compileStatement("PRAGMA $name").simpleQueryForLong()
}
