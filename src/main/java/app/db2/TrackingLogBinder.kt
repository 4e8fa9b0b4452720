/*
 * Binds a TrackingLogEntity into Room's insert statement for the tracking_logs table, one
 * parameter per column in the order the query lists them.
 */
package app.db2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pack.deeply.words.firebase.db.TrackingLogEntity

class TrackingLogBinder : EntityInsertAdapter<TrackingLogEntity>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `tracking_logs` (`id`,`log_content`,`created_at`,`event_key`,`priority`,`retry_count`,`next_retry_at`,`expire_at`,`status`,`endpoint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: TrackingLogEntity) {
        val entry = entity
        // Indexes 1 to 10 must stay aligned with the column order in createQuery.
        statement.bindLong(1, entry.id)
        statement.bindText(2, entry.logContent)
        statement.bindLong(3, entry.createdAt)
        statement.bindText(4, entry.eventKey)
        statement.bindLong(5, entry.priority.toLong())
        statement.bindLong(6, entry.retryCount.toLong())
        statement.bindLong(7, entry.nextRetryAt)
        statement.bindLong(8, entry.expireAt)
        statement.bindLong(9, entry.status.toLong())
        statement.bindText(10, entry.endpoint)
    }
}
