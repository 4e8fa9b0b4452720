package Tb

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File
import java.io.InputStream

/** File and preference helpers AppUtils uses. */
class b_2 {
    companion object {
        /** The messaging preferences, where the proxy-notification set-up is recorded. */
        @JvmStatic
        fun X(context: Context): SharedPreferences =
            context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)

        /** A new temp file in the cache folder for a font copy; null when none can be made. */
        @JvmStatic
        fun Y(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

        /** Copies [input] into [file]; false when the copy fails. */
        @JvmStatic
        fun Q(input: InputStream, file: File): Boolean = TypefaceCompatUtil.copyToFile(file, input)

        /** Copies the raw resource [id] into [file]; false when the copy fails. */
        @JvmStatic
        fun P(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)
    }
}
