package app.db

/** The support SQLite database under the name the merged callbacks use (ActionCallback kind 1). */
typealias ConfigDatabase = androidx.sqlite.db.SupportSQLiteDatabase
