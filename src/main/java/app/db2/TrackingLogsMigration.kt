/*
 * Applies one of three schema upgrades to tracking_logs. The upgrade is picked by variant, not by
 * the start and end versions, which are only passed on to Migration. Variant 0 adds event_key and
 * its index, 1 adds the retry and expiry columns and then backfills them, and any other value adds
 * endpoint.
 */
package app.db2

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class TrackingLogsMigration(
    startVersion: Int,
    endVersion: Int,
    private val variant: Int,
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // SQLite requires a default when adding a NOT NULL column, so existing rows get an
                // empty event_key.
                database.execSQL(
                    "ALTER TABLE tracking_logs ADD COLUMN event_key TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS index_tracking_logs_event_key_created_at ON tracking_logs (event_key, created_at)"
                )
            }

            1 -> {
                database.execSQL(
                    "ALTER TABLE tracking_logs ADD COLUMN priority INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE tracking_logs ADD COLUMN retry_count INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE tracking_logs ADD COLUMN next_retry_at INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE tracking_logs ADD COLUMN expire_at INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE tracking_logs ADD COLUMN status INTEGER NOT NULL DEFAULT 0"
                )
                // Must run after the ADD COLUMN steps, because rows hold 0 there at that point.
                // Old rows become due at their own created_at.
                database.execSQL(
                    "UPDATE tracking_logs SET next_retry_at = created_at WHERE next_retry_at = 0"
                )
                // Example: created_at 1000 yields expire_at 2592001000.
                database.execSQL(
                    "UPDATE tracking_logs SET expire_at = created_at + 2592000000 WHERE expire_at = 0"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS index_tracking_logs_status_next_retry_at_priority_created_at ON tracking_logs (status, next_retry_at, priority, created_at)"
                )
            }

            else -> {
                // Existing rows receive an empty endpoint through the default.
                database.execSQL(
                    "ALTER TABLE tracking_logs ADD COLUMN endpoint TEXT NOT NULL DEFAULT ''"
                )
            }
        }
    }
}
