/*
 * Runs the tracking_logs queries that take one long, plus two small checks, selected by variant.
 * For variants 0 to 2, cutoff is held as nowMs and compared with stored timestamps. Variant 0
 * deletes expired rows, 1 loads up to 20 due rows with status 0, and 2 makes every status-0 row
 * due at nowMs. Each of these returns a changed-row count or a list. Variant 3 compares a Long
 * against cutoff, and any other value passes cutoff and an N2_2 to q_2.a.
 */
package app.db2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.inmobi.media.N2_2
import com.inmobi.media.q_2
import com.pack.deeply.words.firebase.db.TrackingLogEntity

class TrackingLogQueryFunction(
    private val cutoff: Long,
    private val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val nowMs: Long = cutoff
                val connection: SQLiteConnection = p1 as SQLiteConnection
                // The comparison is inclusive, so a row whose expire_at equals nowMs is deleted.
                val sql = "DELETE FROM tracking_logs WHERE expire_at <= ?"
                val _stmt: SQLiteStatement = connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, nowMs)
                    _stmt.step()
                    // getTotalChangedRows reads the change count of the latest statement on this
                    // connection. It must therefore run right after step and before any other
                    // write.
                    return getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }

            1 -> {
                val nowMs: Long = cutoff
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val sql =
                    "SELECT * FROM tracking_logs WHERE status = ? AND next_retry_at <= ? ORDER BY priority DESC, created_at ASC LIMIT ?"
                val _stmt: SQLiteStatement = connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    // Binds status 0, then nowMs, then a fixed limit of 20, in placeholder order.
                    _stmt.bindLong(_argIndex, 0L)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, nowMs)
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, 20L)
                    // Indices are looked up once before stepping, and the lookup throws if the
                    // SELECT * result lacks a column.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfLogContent: Int =
                        getColumnIndexOrThrow(_stmt, "log_content")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfEventKey: Int =
                        getColumnIndexOrThrow(_stmt, "event_key")
                    val _columnIndexOfPriority: Int =
                        getColumnIndexOrThrow(_stmt, "priority")
                    val _columnIndexOfRetryCount: Int =
                        getColumnIndexOrThrow(_stmt, "retry_count")
                    val _columnIndexOfNextRetryAt: Int =
                        getColumnIndexOrThrow(_stmt, "next_retry_at")
                    val _columnIndexOfExpireAt: Int =
                        getColumnIndexOrThrow(_stmt, "expire_at")
                    val _columnIndexOfStatus: Int =
                        getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfEndpoint: Int =
                        getColumnIndexOrThrow(_stmt, "endpoint")
                    val _result: MutableList<TrackingLogEntity> = mutableListOf()
                    // Each step maps one row. Rows arrive highest priority first, and for equal
                    // priority the oldest created_at comes first.
                    while (_stmt.step()) {
                        val _item: TrackingLogEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpLogContent: String
                        _tmpLogContent = _stmt.getText(_columnIndexOfLogContent)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpEventKey: String
                        _tmpEventKey = _stmt.getText(_columnIndexOfEventKey)
                        val _tmpPriority: Int
                        // INTEGER columns come back as long and are narrowed to Int for the entity
                        // fields.
                        _tmpPriority = (_stmt.getLong(_columnIndexOfPriority)).toInt()
                        val _tmpRetryCount: Int
                        _tmpRetryCount = (_stmt.getLong(_columnIndexOfRetryCount)).toInt()
                        val _tmpNextRetryAt: Long
                        _tmpNextRetryAt = _stmt.getLong(_columnIndexOfNextRetryAt)
                        val _tmpExpireAt: Long
                        _tmpExpireAt = _stmt.getLong(_columnIndexOfExpireAt)
                        val _tmpStatus: Int
                        _tmpStatus = (_stmt.getLong(_columnIndexOfStatus)).toInt()
                        val _tmpEndpoint: String
                        _tmpEndpoint = _stmt.getText(_columnIndexOfEndpoint)
                        // The arguments are positional, in the table's column order.
                        _item = TrackingLogEntity(
                            _tmpId, _tmpLogContent, _tmpCreatedAt, _tmpEventKey,
                            _tmpPriority, _tmpRetryCount, _tmpNextRetryAt, _tmpExpireAt,
                            _tmpStatus, _tmpEndpoint
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            2 -> {
                val nowMs: Long = cutoff
                val connection: SQLiteConnection = p1 as SQLiteConnection
                // Example: a status-0 row with next_retry_at 9000 and nowMs 3000 gets 3000, so
                // variant 1 run with the same nowMs selects it. Rows with any other status are
                // untouched.
                val sql = "UPDATE tracking_logs SET next_retry_at = ? WHERE status = ?"
                val _stmt: SQLiteStatement = connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, nowMs)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, 0L)
                    _stmt.step()
                    return getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }

            3 -> {
                // p1 must be a Long, and a value equal to cutoff returns false.
                val value: Long = p1 as Long

                return value > cutoff
            }

            else -> {
                val pageContent: N2_2 = p1 as N2_2
                val domain: Long = cutoff
                return q_2.a(domain, pageContent)
            }
        }
    }
}
