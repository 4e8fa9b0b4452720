/*
 * Tells Room how to create, drop, open and check the schema of two different databases, with one
 * delegate class serving both. The constructor that is chosen fixes variant: 0 for
 * TrackingDatabase_Impl with the tracking_logs table at version 4, and 1 for AppDatabase_Impl with
 * connectivity_reports at version 1. Every override then switches on variant. The SQL in
 * createAllTables and the expected TableInfo in onValidateSchema describe the same table, so they
 * must be changed together. onOpen hands the connection to the matching database's invalidation
 * tracker.
 */
package app.db2

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pack.deeply.words.firebase.db.TrackingDatabase_Impl
import com.pack.deeply.words.room.AppDatabase_Impl

class DatabaseOpenDelegate : RoomOpenDelegate {
    /**
     * Set only by the constructors and never changed afterwards, so the casts in onOpen always
     * match the stored database.
     */
    private val variant: Int
    private val database: RoomDatabase

    /**
     * The first string is the identity hash that createAllTables also writes into
     * room_master_table. A schema change means updating both strings together with the version.
     */
    internal constructor(impl: TrackingDatabase_Impl) : super(
        4, "0fdb9182d27e74bd33e2848dc8be3a37", "f828c07335bc5f41986f55feb38aa5ab"
    ) {
        variant = 0
        database = impl
    }

    /**
     * Follows the same pattern for the second database, whose first hash string likewise appears
     * in its own INSERT into room_master_table.
     */
    constructor(impl: AppDatabase_Impl) : super(
        1, "7f172c6295d1003ced2a650d2fdc5f7d", "e5d4b3ed1f3515ef784eaa63e168d111"
    ) {
        variant = 1
        database = impl
    }

    /**
     * Every statement uses IF NOT EXISTS or INSERT OR REPLACE. Running this against a database
     * that already has these objects therefore adds nothing, and room_master_table keeps one row
     * for that id.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        when (variant) {
            0 -> {
                // Column names, types and NOT NULL flags here must equal the TableInfo built in
                // onValidateSchema. Because id is AUTOINCREMENT, SQLite never reuses an id it has
                // already handed out.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `tracking_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_content` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `event_key` TEXT NOT NULL, `priority` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `next_retry_at` INTEGER NOT NULL, `expire_at` INTEGER NOT NULL, `status` INTEGER NOT NULL, `endpoint` TEXT NOT NULL)"
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_tracking_logs_event_key_created_at` ON `tracking_logs` (`event_key`, `created_at`)"
                )
                // Column order matters here. status and next_retry_at lead, matching the filter of
                // the due-row query in TrackingLogQueryFunction, and are followed by priority and
                // created_at, the columns its ORDER BY uses.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_tracking_logs_status_next_retry_at_priority_created_at` ON `tracking_logs` (`status`, `next_retry_at`, `priority`, `created_at`)"
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fdb9182d27e74bd33e2848dc8be3a37')"
                )
            }

            else -> {
                // batchId is the primary key, so a second row with the same batchId conflicts with
                // an existing one.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `connectivity_reports` (`batchId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`batchId`))"
                )
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_connectivity_reports_createdAt` ON `connectivity_reports` (`createdAt`)"
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f172c6295d1003ced2a650d2fdc5f7d')"
                )
            }
        }
    }

    /**
     * Only the entity table is dropped. SQLite removes its indexes along with it, while
     * room_master_table stays.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        when (variant) {
            0 -> {
                connection.execSQL("DROP TABLE IF EXISTS `tracking_logs`")
            }

            else -> {
                connection.execSQL("DROP TABLE IF EXISTS `connectivity_reports`")
            }
        }
    }

    /**
     * Nothing runs after first creation beyond createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * The cast depends on variant having been set by the matching constructor. Each branch starts
     * that database's invalidation tracker on this connection.
     */
    override fun onOpen(connection: SQLiteConnection) {
        when (variant) {
            0 -> {
                (database as TrackingDatabase_Impl).initInvalidationTracker(connection)
            }

            else -> {
                (database as AppDatabase_Impl).initInvalidationTracker(connection)
            }
        }
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Clears Room's FTS sync triggers before any migration statements run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Builds the expected TableInfo by hand, reads the live one with TableInfo.read and compares
     * the two with equals. Any difference in columns, foreign keys or indices returns an invalid
     * result that carries both descriptions.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        when (variant) {
            0 -> {
                val _columnsTrackingLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The arguments are name, type affinity, not-null, primary-key position and
                // default. Position 1 marks id as the only key column, while 0 on the other
                // columns means they are not part of the key.
                _columnsTrackingLogs["id"] = TableInfo.Column(
                    "id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["log_content"] = TableInfo.Column(
                    "log_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["created_at"] = TableInfo.Column(
                    "created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["event_key"] = TableInfo.Column(
                    "event_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["priority"] = TableInfo.Column(
                    "priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["retry_count"] = TableInfo.Column(
                    "retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["next_retry_at"] = TableInfo.Column(
                    "next_retry_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["expire_at"] = TableInfo.Column(
                    "expire_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["status"] = TableInfo.Column(
                    "status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsTrackingLogs["endpoint"] = TableInfo.Column(
                    "endpoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                // An empty set means the live table must have no foreign keys to pass.
                val _foreignKeysTrackingLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesTrackingLogs: MutableSet<TableInfo.Index> = mutableSetOf()
                // false means the index is not unique. Each column is listed with ASC, matching
                // the CREATE INDEX statements.
                _indicesTrackingLogs.add(
                    TableInfo.Index(
                        "index_tracking_logs_event_key_created_at",
                        false,
                        listOf("event_key", "created_at"),
                        listOf("ASC", "ASC")
                    )
                )
                _indicesTrackingLogs.add(
                    TableInfo.Index(
                        "index_tracking_logs_status_next_retry_at_priority_created_at",
                        false,
                        listOf("status", "next_retry_at", "priority", "created_at"),
                        listOf("ASC", "ASC", "ASC", "ASC")
                    )
                )
                val _infoTrackingLogs: TableInfo = TableInfo(
                    "tracking_logs", _columnsTrackingLogs,
                    _foreignKeysTrackingLogs, _indicesTrackingLogs
                )
                val _existingTrackingLogs: TableInfo =
                    TableInfo.read(connection, "tracking_logs")
                if (_infoTrackingLogs != _existingTrackingLogs) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "tracking_logs(com.pack.deeply.words.firebase.db.TrackingLogEntity).\n" + " Expected:\n" + _infoTrackingLogs + "\n" + " Found:\n" + _existingTrackingLogs
                    )
                }
                // Reached only when the live table equals the expected one.
                return RoomOpenDelegate.ValidationResult(true, null)
            }

            else -> {
                val _columnsConnectivityReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Position 1 matches PRIMARY KEY(batchId) in createAllTables.
                _columnsConnectivityReports["batchId"] = TableInfo.Column(
                    "batchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsConnectivityReports["payloadJson"] = TableInfo.Column(
                    "payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                _columnsConnectivityReports["createdAt"] = TableInfo.Column(
                    "createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY
                )
                val _foreignKeysConnectivityReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesConnectivityReports: MutableSet<TableInfo.Index> = mutableSetOf()
                _indicesConnectivityReports.add(
                    TableInfo.Index(
                        "index_connectivity_reports_createdAt",
                        false,
                        listOf("createdAt"),
                        listOf("ASC")
                    )
                )
                val _infoConnectivityReports: TableInfo = TableInfo(
                    "connectivity_reports", _columnsConnectivityReports,
                    _foreignKeysConnectivityReports, _indicesConnectivityReports
                )
                val _existingConnectivityReports: TableInfo =
                    TableInfo.read(connection, "connectivity_reports")
                // Runs the same check for connectivity_reports, and the message names the entity
                // class for that table.
                if (_infoConnectivityReports != _existingConnectivityReports) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "connectivity_reports(com.pack.deeply.words.room.ConnectivityReportEntity).\n" + " Expected:\n" + _infoConnectivityReports + "\n" + " Found:\n" + _existingConnectivityReports
                    )
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }
}
