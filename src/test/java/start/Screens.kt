package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertTrue

/** The texts a user sees under [root]. */
fun shownTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return texts
}

/** Prints the visible texts under [root] and saves it as target/screens/[name].png; returns the texts. */
fun show(name: String, root: View): List<String> {
    val texts = shownTexts(root)
    println("== $name: " + texts.joinToString(" | "))
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val screens = File("target/screens").apply { mkdirs() }
    File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return texts
}

/**
 * A user's tap on [control], once a scrolling page is scrolled to it: it has to be in sight, on the
 * window with a size, and show something (a shape, an image or a word), or no user could find it.
 */
fun tap(control: View): Boolean {
    control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
    val name = runCatching { control.resources.getResourceEntryName(control.id) }.getOrDefault(control.toString())
    assertTrue("$name is not in sight", control.isShown && control.getGlobalVisibleRect(Rect()))
    assertTrue("$name shows nothing", control.background != null || (control as? ImageView)?.drawable != null || shownTexts(control).isNotEmpty())
    return control.performClick()
}
