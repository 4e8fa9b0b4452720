package app.work

/** Glide's pool of arrays to borrow (get, at least the size asked) and give back (put). */
typealias ByteArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
