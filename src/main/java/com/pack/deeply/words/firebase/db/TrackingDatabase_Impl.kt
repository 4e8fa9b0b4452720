/*
 * Implements the Room plumbing for a database with one table, tracking_logs, which holds queued
 * log entries. When a connection opens, the open delegate creates that table and its indexes, or
 * checks that the file's schema still matches the entity. The invalidation tracker watches only
 * that table. trackingDao() builds its DAO once and hands the same instance to every caller.
 */
package com.pack.deeply.words.firebase.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import trackingdb.ITrackingLogDao
import app.db2.TrackingLogDeleter

/**
 * Room.databaseBuilder in TrackingDatabase.getInstance finds this class by its _Impl naming
 * convention, so renaming it breaks database creation.
 */
@Suppress("ktlint")
internal class TrackingDatabase_Impl : TrackingDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to trackingDao() still create
   * a single TrackingLogDeleter.
   */
  private val daoLazy: Lazy<ITrackingLogDao> = lazy {
    TrackingLogDeleter(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 4 here must equal the @Database version, or Room will not open the file. The
    // identity hashes passed here must agree with the hash that createAllTables stores.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4, "de30fae020cabd8f4b2bb0d9cab761a5", "384acd1234bc6a425968be2b83db4ca3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT comes from autoGenerate on id, so deleted ids are never reused. Every
        // column is NOT NULL because every entity field is non-null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tracking_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_content` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `event_key` TEXT NOT NULL, `priority` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `next_retry_at` INTEGER NOT NULL, `expire_at` INTEGER NOT NULL, `status` INTEGER NOT NULL, `endpoint` TEXT NOT NULL)")
        // The column order of each index must match the matching TableInfo.Index in
        // onValidateSchema, or validation fails on the next open.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tracking_logs_event_key_created_at` ON `tracking_logs` (`event_key`, `created_at`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tracking_logs_status_next_retry_at_priority_created_at` ON `tracking_logs` (`status`, `next_retry_at`, `priority`, `created_at`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room reads this stored hash on later opens to detect that the compiled schema has
        // changed.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '384acd1234bc6a425968be2b83db4ca3')")
      }

      // Only tracking_logs is dropped. room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `tracking_logs`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Opening a connection registers the tracker's bookkeeping. Without this step, observers
        // of tracking_logs would not be told about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // This step runs before any of MIGRATION_1_2 through MIGRATION_3_4, even though no FTS
        // table is declared here.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTrackingLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position, default value and origin.
        // id is position 1 of the key; every other column uses 0, meaning it is not part of the
        // key.
        _columnsTrackingLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("log_content", TableInfo.Column("log_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("event_key", TableInfo.Column("event_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("retry_count", TableInfo.Column("retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("next_retry_at", TableInfo.Column("next_retry_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("expire_at", TableInfo.Column("expire_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingLogs.put("endpoint", TableInfo.Column("endpoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The foreign-key set is empty but is still compared, so a foreign key added by a
        // migration would fail validation.
        val _foreignKeysTrackingLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrackingLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrackingLogs.add(TableInfo.Index("index_tracking_logs_event_key_created_at", false, listOf("event_key", "created_at"), listOf("ASC", "ASC")))
        _indicesTrackingLogs.add(TableInfo.Index("index_tracking_logs_status_next_retry_at_priority_created_at", false, listOf("status", "next_retry_at", "priority", "created_at"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _infoTrackingLogs: TableInfo = TableInfo("tracking_logs", _columnsTrackingLogs, _foreignKeysTrackingLogs, _indicesTrackingLogs)
        // This reads the real schema from the file. The comparison includes foreign keys and
        // indices, so an index missing from the table also fails validation.
        val _existingTrackingLogs: TableInfo = read(connection, "tracking_logs")
        // On a mismatch the message lists the expected schema and then the found one. Room treats
        // false as a failed open or migration.
        if (!_infoTrackingLogs.equals(_existingTrackingLogs)) {
          return ValidationResult(false, """
              |tracking_logs(com.pack.deeply.words.firebase.db.TrackingLogEntity).
              | Expected:
              |""".trimMargin() + _infoTrackingLogs + """
              |
              | Found:
              |""".trimMargin() + _existingTrackingLogs)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * With no shadow tables or views, only writes to tracking_logs invalidate queries.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracking_logs")
  }

  /**
   * No auto-migrations are defined. Version upgrades rely on the three manual migrations that
   * getInstance adds.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The empty list means the DAO needs no type converters; every column is an Int, Long or
    // String.
    _typeConvertersMap.put(ITrackingLogDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun clearAllTables() {
    // false tells Room there are no foreign keys, so it skips foreign-key handling while clearing.
    super.performClear(false, "tracking_logs")
  }

  /** For DatabaseOpenDelegate, which opens this database's file from outside the class. */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * Every call returns the same DAO instance created by daoLazy.
   */
  public override fun trackingDao(): ITrackingLogDao = daoLazy.value
}
