package app.async

import android.provider.Settings
import android.util.Base64
import app.work.AppContextHolder
import java.util.zip.GZIPInputStream

/** The backend's wire encoding, and the device key it knows this device by. */
object CodecUtils {
    /** This device's id (Settings.Secure.ANDROID_ID, read each time: an id not yet there is not kept as ""); requests carry it, devices are listed by it. */
    @JvmStatic
    val cryptoKey: String
        get() = Settings.Secure.getString(AppContextHolder.getContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** An API answer's body is Base64 of gzip-compressed UTF-8 JSON; this gives the JSON text ("" for no body). */
    @JvmStatic
    fun decodeGzipJson(body: String?): String =
        if (body.isNullOrEmpty()) "" else GZIPInputStream(Base64.decode(body, Base64.DEFAULT).inputStream()).use {
            it.readBytes().toString(Charsets.UTF_8)
        }
}
