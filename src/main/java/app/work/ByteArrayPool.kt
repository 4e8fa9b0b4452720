package app.work

/** A pool of arrays to borrow ([get], at least [size] long) and give back ([put]). */
interface ByteArrayPool {
    fun <T> get(size: Int, arrayClass: Class<T>): T
    fun <T> put(array: T)
}
