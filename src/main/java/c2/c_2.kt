package c2

import app.bootstrap.ServiceFactory

/** The framework database's hidden methods, looked up once by reflection. */
object c_2 {
    /** SQLiteDatabase.getThreadSession, or null when it cannot be reached. */
    @JvmField
    val e: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ServiceFactory(23))
}
