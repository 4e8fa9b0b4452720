package C6

/** The two parts ([d], [e]) a provider builds its value from. */
class b_2(@JvmField val d: Any?, @JvmField val e: Any?)
