package O

import android.content.Context
import android.os.Process
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/** Context lookups that work the same on every API level. */
object e_2 {
    /** PackageManager.PERMISSION_GRANTED when this process holds [permission], else PERMISSION_DENIED. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())

    /** The color [id] in the context's theme. */
    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = context.getColor(id)
}
