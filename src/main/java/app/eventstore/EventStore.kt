package app.eventstore

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.metrics.LogReason
import com.google.android.datatransport.runtime.time.Clock
import store.StoreFunction

/**
 * The transport runtime's SQLite event store as the program reads it: the events database opened
 * by [helper], the wall [clock], the limits in [config], and the app's [packageName] reported as
 * the metrics' namespace.
 */
class EventStore(
    private val helper: SQLiteOpenHelper,
    @JvmField val clock: Clock,
    @JvmField val config: Config,
    @JvmField val packageName: String,
) {
    /** Events older than [maxEventAgeMillis] are dropped; the store may grow to [maxStorageBytes]. */
    class Config(@JvmField val maxEventAgeMillis: Long, @JvmField val maxStorageBytes: Long)

    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    /** Runs [function] on the database in one transaction and returns its result. */
    fun runQuery(function: StoreFunction): Any? {
        val database = getDatabase()
        database.beginTransaction()
        try {
            val result = function.apply(database)
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    /** Adds [count] dropped events of [logSource] for [reason]; the first count starts its row. */
    fun recordDroppedEvent(count: Int, reason: LogReason, logSource: String) {
        runQuery { db ->
            val database = db as SQLiteDatabase
            val args = arrayOf(logSource, reason.number.toString())
            val known = database.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args
            ).use { it.count > 0 }
            if (known) {
                database.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf<Any>(count, logSource, reason.number)
                )
            } else {
                val values = ContentValues()
                values.put("log_source", logSource)
                values.put("reason", reason.number)
                values.put("events_dropped_count", count)
                database.insert("log_event_dropped", null, values)
            }
            null
        }
    }

    companion object {
        /** Hands [cursor] to [callback] and closes it, also when the callback throws. */
        @JvmStatic
        fun readCursor(cursor: Cursor, callback: StoreFunction): Any? = cursor.use { callback.apply(it) }
    }
}
