package a2

/** An open connection to an SQLite database. */
typealias a_2 = androidx.sqlite.SQLiteConnection
