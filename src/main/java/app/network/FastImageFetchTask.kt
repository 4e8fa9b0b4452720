package app.network

import kotlinx.coroutines.CoroutineScope

/**
 * L3 of the FAST recovery chain ([NodeStore.fetchBackupServers], capped at 6 s there): fetches
 * the backup node list that is published as an image. The image's address and its decoding are
 * not part of this build, so the fetch ends at once with no nodes, size 0 and the reason
 * "no_source"; backup_result reports it as a failure and the chain goes on to the image cache.
 */
class FastImageFetchTask : suspend (CoroutineScope) -> FastImageResult {
    override suspend fun invoke(scope: CoroutineScope): FastImageResult =
        FastImageResult(0, "no_source", emptyList())
}
