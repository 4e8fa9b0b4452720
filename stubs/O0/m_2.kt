// Stand-in for a media library's stream representation under an obfuscated name (in no served
// artifact): its cache key and base URLs, which AppUtils.createDownloadRequest reads. Called
// members only.
package O0

class m_2(
    /** The base URLs the representation is served from; each an [b_2]. */
    @JvmField val c: List<Any?>,
    private val cacheKey: String?,
) {
    /** The key the representation's data is cached under; null when it has none of its own. */
    fun b(): String? = cacheKey
}
