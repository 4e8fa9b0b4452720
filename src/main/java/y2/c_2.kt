package y2

/** The SQLite driver that opens a connection by file name (":memory:" for an in-memory one). */
typealias c_2 = androidx.sqlite.SQLiteDriver
