package app.db2

import app.connectivity.SqlDatabase
import app.dbexec.DbRunner
import app.dbtasks.RawSqlCommand
import app.sqltext.SqlText

class TrackingLogDeleter(__db: SqlDatabase) {
    val db: SqlDatabase = __db
    val binder: TrackingLogBinder = TrackingLogBinder()

    suspend fun deleteByIds(list: List<Long>) {
        val sql = StringBuilder()
        sql.append("DELETE FROM tracking_logs WHERE id IN (")
        // One placeholder per id, so each list element binds to exactly one slot.
        SqlText.appendPlaceholders(list.size, sql)
        val query = sql.append(")").toString()
        val command = RawSqlCommand(4, query, list)
        DbRunner.perform(db, command, false, true)
    }

}
