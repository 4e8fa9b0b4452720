package O0

/** A byte range of a stream's resource that a segment index hands out; only named by casts. */
open class j_2
