package mediautil

import android.os.Build

/** Device facts the media code reads: [sdkInt] is the API level. */
object MediaUtil {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
