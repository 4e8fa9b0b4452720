package store

/** A step run on the event store's database (or on a cursor of it) that returns its result. */
fun interface StoreFunction {
    fun apply(t1: Any?): Any?
}
