package com.pack.deeply.words.firebase.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import trackingdb.ITrackingLogDao
import app.db2.TrackingLogsMigration

/**
 * Room database holding the queued tracking log entries.
 */
@Database(
	entities = [TrackingLogEntity::class],
	version = 4,
	exportSchema = false
)
internal abstract class TrackingDatabase : RoomDatabase() {

	abstract fun trackingDao(): ITrackingLogDao

	companion object {
		@Volatile
		private var INSTANCE: TrackingDatabase? = null

		/**
		 * Each migration covers one version step, and together they chain 1→2→3→4. Without a
		 * complete path to version 4, Room fails to open an older file.
		 */
		val MIGRATION_1_2 = TrackingLogsMigration(1, 2, 0)
		val MIGRATION_2_3 = TrackingLogsMigration(2, 3, 1)
		val MIGRATION_3_4 = TrackingLogsMigration(3, 4, 2)

		/**
		 * Returns a process-wide singleton instance. Allocation happens on
		 * first call; subsequent calls take the volatile fast-path.
		 */
		fun getInstance(context: Context): TrackingDatabase =
			INSTANCE ?: synchronized(this) {
				// The second null check inside the lock stops two racing first callers from each
				// building a database. The application context keeps the singleton from holding an
				// Activity.
				INSTANCE ?: Room.databaseBuilder(
					context.applicationContext,
					TrackingDatabase::class.java,
					"tracking_logs"
				)
					.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
					.build()
					.also { INSTANCE = it }
			}
	}
}
