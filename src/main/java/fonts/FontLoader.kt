package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's bundled fonts by resource id. */
object FontLoader {
    /** The font, or null when it cannot be loaded. */
    @JvmStatic
    fun load(fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)

    /** The font; throws when it cannot be loaded. */
    @JvmStatic
    fun loadFont(fontRes: Int, context: Context): Typeface = ResourcesCompat.getFont(context, fontRes)!!
}
