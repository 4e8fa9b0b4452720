/*
 * On a successful banner image load, marks its key as allowed instead of failed, then posts a
 * refresh of the fragment onto the home screen's root layout.
 */
package app.home

import android.graphics.drawable.Drawable
import app.binding.HomeScreenBinding
import com.bumptech.glide.load.DataSource

class ImageLoadListener(private val fragment: HomeFragment, private val key: String) {
    fun onResourceReady(resource: Drawable, model: Any, dataSource: DataSource) {
        fragment.allowedBannerKeys.add(key)
        fragment.failedBannerKeys.remove(key)
        (fragment.binding as HomeScreenBinding?)?.rootLayout?.post(RefreshRunnable(fragment, 2))
    }
}
