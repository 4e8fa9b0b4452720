package e3

import android.net.Uri

/** Builds the fetcher of a local uri. */
interface C_2 {
    fun k(uri: Uri?): com.bumptech.glide.load.data.e_2
}
