/*
 * Stores keyed values in a map held as a view's tag, and queues layout or redraw requests for many
 * containers.
 */
package app.review

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    fun getViewTag(view: View, key: String): Any? {
        // Returns null when the tag is absent or is not a map.
        return (view.tag as? MutableMap<String, Any?>)?.get(key)
    }

    fun setViewTag(view: View, value: Any?, key: String) {
        // A tag that is not a map is replaced by a new map, so any earlier tag object is lost.
        val existingMap = view.tag as? MutableMap<String, Any?> ?: mutableMapOf<String, Any?>().also {
            view.tag = it
        }
        existingMap[key] = value
    }

    fun postRelayoutAll(containers: Collection<ViewGroup>) {
        // post defers each request to the view's message queue, so it runs after the current pass
        // instead of during it.
        containers.forEach { container ->
            container.post { container.requestLayout() }
        }
    }

    fun postRefreshAll(containers: Collection<ViewGroup>) {
        containers.forEach { container ->
            container.post { container.invalidate() }
        }
    }
}
