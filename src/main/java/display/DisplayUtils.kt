package display

import android.content.res.Resources

/** Display measures for lists laid out in code. */
object DisplayUtils {

    /** The space between list items, in dp. */
    fun defaultSpacing(): Float = 8f

    /** dp to whole pixels on this device's display. */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
