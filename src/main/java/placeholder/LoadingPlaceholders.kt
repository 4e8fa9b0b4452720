package placeholder

import android.view.View

/** The loading placeholders that stand in for values still being fetched. */
object LoadingPlaceholders {

    /** Shows each placeholder on its next frame and lays it out anew. */
    fun postRelayoutAll(views: List<View>) {
        for (view in views) {
            view.post {
                view.visibility = View.VISIBLE
                view.requestLayout()
            }
        }
    }

    /** Hides each placeholder on its next frame, so the fetched values show. */
    fun postRefreshAll(views: List<View>) {
        for (view in views) {
            view.post {
                view.visibility = View.GONE
                view.invalidate()
            }
        }
    }
}
