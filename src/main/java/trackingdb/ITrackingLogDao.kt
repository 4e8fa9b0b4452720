package trackingdb

import com.pack.deeply.words.firebase.db.TrackingLogEntity

/**
 * The queue of tracking logs waiting for upload (table tracking_logs). Status 0 is pending, 1 is
 * being sent.
 */
interface ITrackingLogDao {
    /** Returns the new row id, or -1 when nothing was inserted. */
    suspend fun insert(entry: TrackingLogEntity): Long

    /** Rows with this non-empty event key created after [since]. */
    suspend fun countRecent(eventKey: String, since: Long): Int

    /** Up to 20 pending rows due at [now], highest priority first, then oldest first. */
    suspend fun getPending(now: Long): List<TrackingLogEntity>

    /** Moves the given pending rows to sending; returns how many moved. */
    suspend fun markSending(ids: List<Long>): Int

    /** Puts the given rows back to pending, one retry more, due at [nextRetryAt]. */
    suspend fun reschedule(ids: List<Long>, nextRetryAt: Long)

    suspend fun deleteByIds(list: List<Long>)

    /** Deletes rows whose expire_at is at or before [now]; returns how many. */
    suspend fun deleteExpired(now: Long): Int

    /** The earliest next_retry_at of the pending rows, null when none is pending. */
    suspend fun getNextRetryAt(): Long?

    /** Puts rows left in sending (by a send that never finished) back to pending. */
    suspend fun resetSending()

    /** Keeps only the newest 5000 rows. */
    suspend fun trimToLimit()
}
