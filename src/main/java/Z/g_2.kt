package Z

/** A content info (the clip a view receives), over the platform's form [a]. */
class g_2(@JvmField val a: I6.c_2)
