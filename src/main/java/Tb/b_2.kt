package Tb

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** File and preference helpers AppUtils uses, and a WebView boundary cast. */
class b_2 {
    /** What TypedHolder.notifyDelegate last handed on: a value (a0), or one more plain notification (m0). */
    var lastNotified = 0

    fun m0() {
        lastNotified++
    }

    fun a0(value: Int) {
        lastNotified = value
    }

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

        /** The WebView object behind [handler], seen through the boundary interface [type]. */
        @JvmStatic
        fun K(type: Class<*>, handler: InvocationHandler?): Any? =
            BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
    }
}
