package b2

/** The support open helper of a database (its name and writable database). */
typealias d_2 = androidx.sqlite.db.SupportSQLiteOpenHelper
