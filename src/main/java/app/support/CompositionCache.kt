package app.support

import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * The disk cache of animations fetched from the network. Each url is kept in the provider's cache
 * directory under a name made from the url and its file type; data is first written to a ".temp"
 * file, which gets its final name once it parses.
 */
class CompositionCache(private val provider: LottieNetworkCacheProvider) {

    fun parentDir(): File {
        val dir = provider.cacheDir
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    fun writeTempCacheFile(url: String, stream: InputStream, type: FileExtension): File {
        val file = File(parentDir(), resolvedPathForExtension(url, type, true))
        stream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        return file
    }

    companion object {
        @JvmStatic
        fun resolvedPathForExtension(url: String, type: FileExtension, isTemp: Boolean): String {
            val extension = if (isTemp) type.tempExtension() else type.extension
            return "lottie_cache_" + url.replace("\\W+".toRegex(), "") + extension
        }
    }
}
