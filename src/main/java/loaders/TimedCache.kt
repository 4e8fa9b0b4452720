package loaders

import com.bumptech.glide.util.LruCache

/** A cache of the models built lately, holding at most [size] of them. */
class TimedCache(size: Long) : LruCache<Any, Any>(size)
