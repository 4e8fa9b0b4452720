package V1

/** A database's driver [b] together with the file name [c] it opens. */
class t_2(@JvmField val b: y2.c_2, @JvmField val c: String)
