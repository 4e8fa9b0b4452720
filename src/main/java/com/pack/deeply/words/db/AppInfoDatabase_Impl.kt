/*
 * Implements AppInfoDatabase in the Room pattern around a single appinfo table. createOpenHelper
 * wraps AppInfoDatabaseDelegate in a RoomOpenHelper, which is given the two identity hash strings
 * it checks against the stored schema, then asks the factory held in config to build the helper.
 * createInvalidationTracker watches only appinfo, and clearAllTables empties that table. The
 * remaining overrides report no type converters, no auto-migration specs and no auto-migrations.
 */
package com.pack.deeply.words.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import dao.AppInfoDao

import delegate.AppInfoDatabaseDelegate

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import sqlite.OpenHelperConfiguration
import sqlite.SqlDatabase
import sqlite.SqlOpenHelper

class AppInfoDatabase_Impl : AppInfoDatabase() {
  override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper  {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, AppInfoDatabaseDelegate(this), "9986452d34991d5c6032c62a700e4f0e", "f3d2cc91f5e4c7898311bc7df90ba9a3")
    val _sqliteConfig: OpenHelperConfiguration = OpenHelperConfiguration(config.a, config.b, _openCallback, false, false)
    val _helper: SqlOpenHelper = config.c.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker  {
    // Both maps are empty because there are no shadow tables or views, so the tracker follows only
    // the appinfo table named below.
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "appinfo")
  }

  override fun clearAllTables() {
    // Clearing runs blocking SQL, so this check fails on the main thread before any statement
    // runs.
    super.assertNotMainThread()
    val _db: SqlDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSql("DELETE FROM `appinfo`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM sit in finally, so they run even if the delete throws; SQLite
      // cannot VACUUM inside a transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>>  {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // AppInfoDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(AppInfoDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>>  {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The spec map is ignored and an empty list is returned, so no migration is applied
   * automatically.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>  {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }
}
