package e3

import android.content.res.AssetManager

/** Builds the fetcher of an asset path. */
interface a_2 {
    fun y(assetManager: AssetManager, assetPath: String?): com.bumptech.glide.load.data.e_2
}
