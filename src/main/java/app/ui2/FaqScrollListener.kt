/*
 * Hides the FAQ page's keyboard as soon as the user starts dragging the list; the other scroll
 * states leave it alone.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.pages.activity.FAQPageActivity

class FaqScrollListener(private val activity: FAQPageActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideKeyboard()
        }
    }
}
