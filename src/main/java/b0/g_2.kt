package b0

/** The second part a provided value is built from; only named by casts. */
open class g_2
