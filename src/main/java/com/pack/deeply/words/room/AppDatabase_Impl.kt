package com.pack.deeply.words.room

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.db2.DatabaseOpenDelegate

/** The connectivity_reports database; DatabaseOpenDelegate builds and checks its schema. */
class AppDatabase_Impl : RoomDatabase() {
    override fun createOpenDelegate(): RoomOpenDelegate = DatabaseOpenDelegate(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "connectivity_reports")

    override fun clearAllTables() {
        super.performClear(false, "connectivity_reports")
    }

    /** For DatabaseOpenDelegate, which opens this database's file from outside the class. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
