package a3

/** A value built from its two parts. */
class h_2(@JvmField val a: k, @JvmField val b: b0.g_2)
