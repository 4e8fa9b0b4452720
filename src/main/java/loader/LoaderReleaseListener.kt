package loader

/** Told when a loader has released what it loaded. */
fun interface LoaderReleaseListener {
    fun onLoaderReleased()
}
