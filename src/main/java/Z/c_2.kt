package Z

import android.net.Uri
import android.os.Bundle

/** Builds a content info: its flags ([o]), link uri ([i]) and extras, then [build]. */
interface c_2 {
    fun build(): g_2
    fun setExtras(extras: Bundle?)
    fun i(uri: Uri?)
    fun o(flags: Int)
}
