package app.async

import android.util.Base64
import app.bootstrap.ServiceFactory
import java.util.zip.GZIPInputStream

object CodecUtils {
    /** This device's id (Settings.Secure.ANDROID_ID), which the server keys devices by. */
    @JvmStatic
    val cryptoKey: String by lazy { ServiceFactory(4).invoke() as String }

    /** An API response body: Base64 of gzip-compressed UTF-8 JSON, as text. */
    @JvmStatic
    fun decodeGzipJson(body: String): String =
        GZIPInputStream(Base64.decode(body, Base64.DEFAULT).inputStream()).use {
            it.readBytes().toString(Charsets.UTF_8)
        }
}
