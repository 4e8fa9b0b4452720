/*
 * Loads a PictureDrawable from the first asset path that opens and converts without throwing,
 * trying the paths in the order given.
 */
package app.async

import android.graphics.drawable.PictureDrawable
import androidx.appcompat.widget.AppCompatImageView
import com.velvovik.adapters.exchange.rendering.sdk.b_2

fun AppCompatImageView.loadPicture(paths: List<String>): PictureDrawable? {
    val assetManager = context.assets
    for (path in paths) {
        try {
            val picture = assetManager.open(path).use { stream ->
                b_2.j(stream).p()
            }
            return PictureDrawable(picture)
        } catch (e: Throwable) {
            // 加载失败时尝试下一个路径
        }
    }
    // Reached when paths is empty or every path threw.
    return null
}
