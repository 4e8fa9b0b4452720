package extractor

/** A resource (such as an extractor) that frees what it holds when released. */
fun interface ResourceReleasable {
    fun release()
}
