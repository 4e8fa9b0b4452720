package app.home

import android.graphics.drawable.Drawable
import app.binding.HomeScreenBinding
import Y2.a_2

class ImageLoadListener(private val fragment: HomeFragment, private val key: String) {
    fun onResourceReady(resource: Drawable, model: Any, dataSource: a_2) {
        // A key that loaded is marked allowed and cleared from failed before the refresh is
        // posted.
        fragment.allowedBannerKeys.add(key)
        fragment.failedBannerKeys.remove(key)
        (fragment.binding as HomeScreenBinding?)?.rootLayout?.post(RefreshRunnable(fragment, 2))
    }
}
