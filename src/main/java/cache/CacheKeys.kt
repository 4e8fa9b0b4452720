package cache

import com.dravivan.sdk.video.exo.upstream.q_2

/** The player cache's default keys: a read's own key when it has one, else its uri. */
object CacheKeys {
    @JvmStatic
    fun keyFor(spec: q_2?): String? = if (spec == null) null else spec.key ?: spec.uri.toString()
}
