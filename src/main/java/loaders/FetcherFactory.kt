package loaders

import android.net.Uri

/** Builds the fetcher of a uri's data. */
interface FetcherFactory {
    fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2
}
