package db.migration

import app.config.SqlDatabase
import app.connection.SqlConnection
import app.driver.SqliteDriverConnection
import app.errors.MigrationException

/**
 * Base class of the database migrations from [startVersion] to [endVersion].
 */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {

    /**
     * Only a SqliteDriverConnection reaches doMigrate, and any other connection throws.
     */
    fun migrate(connection: SqlConnection) {
        // Only driver connections that wrap a database can run the database-based migration.
        if (connection !is SqliteDriverConnection) {
            throw MigrationException(
                "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.",
                0
            )
        }
        doMigrate(connection.database)
    }

    /**
     * Performs the actual schema changes.
     */
    abstract fun doMigrate(database: SqlDatabase)
}
