/*
 * Implements the tracking log DAO over a RoomDatabase. Each method either builds SQL with one
 * placeholder per id or picks a prepared block, then passes it to performSuspending. Reads run
 * read-only outside a transaction, while every write runs in a writable transaction. Results come
 * back cast from the block's return value.
 */
package app.db2

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.bootstrap.ActionDispatcher
import app.bootstrap.DispatchLambda
import com.pack.deeply.words.firebase.db.TrackingLogEntity
import trackingdb.ITrackingLogDao

class TrackingLogDeleter(__db: RoomDatabase) : ITrackingLogDao {
    val db: RoomDatabase = __db
    val binder: TrackingLogBinder = TrackingLogBinder()

    override suspend fun deleteByIds(list: List<Long>) {
        val sql = StringBuilder()
        sql.append("DELETE FROM tracking_logs WHERE id IN (")
        // appendPlaceholders adds one ? per id, so a list of 3 gives "IN (?,?,?)", and the bound
        // ids must match that count.
        appendPlaceholders(sql, list.size)
        val query = sql.append(")").toString()
        val command = ActionDispatcher(4, query, list)
        performSuspending(db, false, true, command)
    }

    override suspend fun insert(entry: TrackingLogEntity): Long =
        performSuspending(db, false, true, ActionDispatcher(5, this, entry)) as Long

    override suspend fun countRecent(eventKey: String, since: Long): Int =
        performSuspending(db, true, false, MultiPurposeFunction(eventKey, since, 0)) as Int

    @Suppress("UNCHECKED_CAST")
    override suspend fun getPending(now: Long): List<TrackingLogEntity> =
        performSuspending(db, true, false, TrackingLogQueryFunction(now, 1)) as List<TrackingLogEntity>

    override suspend fun markSending(ids: List<Long>): Int {
        val sql = StringBuilder("UPDATE tracking_logs SET status = ? WHERE id IN (")
        appendPlaceholders(sql, ids.size)
        sql.append(") AND status = ?")
        // The returned count covers only rows still at status 0 when the update ran, so callers
        // learn how many of the ids they actually claimed.
        return performSuspending(db, false, true, EventAction(ids.size, 0, sql.toString(), ids)) as Int
    }

    override suspend fun reschedule(ids: List<Long>, nextRetryAt: Long) {
        // Each call raises retry_count by one for every listed row and also sets its status and
        // next retry time.
        val sql = StringBuilder("UPDATE tracking_logs SET status = ?, next_retry_at = ?, retry_count = retry_count + 1 WHERE id IN (")
        appendPlaceholders(sql, ids.size)
        sql.append(")")
        performSuspending(db, false, true, ActionFunction(sql.toString(), nextRetryAt, ids, 0))
    }

    override suspend fun deleteExpired(now: Long): Int =
        performSuspending(db, false, true, TrackingLogQueryFunction(now, 0)) as Int

    /**
     * TrackingManager stops scheduling when this returns null.
     */
    override suspend fun getNextRetryAt(): Long? =
        performSuspending(db, true, false, DispatchLambda(8)) as Long?

    override suspend fun resetSending() {
        performSuspending(db, false, true, DispatchLambda(9))
    }

    override suspend fun trimToLimit() {
        performSuspending(db, false, true, DispatchLambda(10))
    }
}
