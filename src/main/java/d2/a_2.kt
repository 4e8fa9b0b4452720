package d2

/** A connection over a support database. */
typealias a_2 = androidx.room.driver.SupportSQLiteConnection
