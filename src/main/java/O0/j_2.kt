package O0

/**
 * A byte range of a stream's resource that a segment index hands out: [b] bytes from byte [a]
 * of [c], a URI relative to the stream's base URL.
 */
open class j_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: String?)
