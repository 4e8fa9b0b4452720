package app.db2

import app.sqlite.SqlStatement
import com.bumptech.glide.e_2
import com.pack.deeply.words.firebase.db.TrackingLogEntity

class TrackingLogBinder : e_2() {
    /**
     * Indexes 1–10 must follow the placeholder order of the statement's SQL. Reordering these
     * calls writes values into the wrong columns without an error.
     */
    override fun O(statement: SqlStatement, value: Any?) {
        val entry = value as TrackingLogEntity
        statement.bindLong(1, entry.id)
        statement.bindString(2, entry.logContent)
        statement.bindLong(3, entry.createdAt)
        statement.bindString(4, entry.eventKey)
        statement.bindLong(5, entry.priority.toLong())
        statement.bindLong(6, entry.retryCount.toLong())
        statement.bindLong(7, entry.nextRetryAt)
        statement.bindLong(8, entry.expireAt)
        statement.bindLong(9, entry.status.toLong())
        statement.bindString(10, entry.endpoint)
    }
}
