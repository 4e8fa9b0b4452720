package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [NodeDownloader] on the IO dispatcher. */
class BackgroundTask {
    /**
     * Runs NodeDownloader on the IO dispatcher and returns its result unchanged.
     */
    suspend operator fun invoke(): Any? = withContext(Dispatchers.IO) { NodeDownloader()() }
}
