package a2

/** Opens connections to an SQLite database by file name. */
typealias b_2 = androidx.sqlite.SQLiteDriver
