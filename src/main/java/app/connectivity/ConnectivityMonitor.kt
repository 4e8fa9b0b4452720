package app.connectivity

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The Room database under the name the merged callbacks use (ActionCallback kind 2). */
typealias ConnectivityMonitor = RoomDatabase

/**
 * Room's open-helper factory for a database without an open delegate: the database's own
 * createOpenHelper for [config]. Room keeps that method protected, so it is reached by reflection.
 */
fun RoomDatabase.handleConfig(config: ConnectivityConfig): SupportSQLiteOpenHelper {
    val method = RoomDatabase::class.java.getDeclaredMethod("createOpenHelper", ConnectivityConfig::class.java)
    method.isAccessible = true
    return method.invoke(this, config) as SupportSQLiteOpenHelper
}
