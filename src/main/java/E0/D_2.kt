package E0

import android.os.Build

/** Device facts: [a] is the API level. */
object D_2 {
    @JvmField
    val a: Int = Build.VERSION.SDK_INT
}
