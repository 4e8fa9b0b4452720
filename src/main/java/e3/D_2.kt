package e3

/** A model loader over local uris, whose fetchers [factory] builds. */
class D_2(@JvmField val factory: C_2) : s_2
