package app.ui2

import android.view.View
import com.pack.deeply.words.pages.activity.ServerActivity
import kotlinx.coroutines.delay

class ServerHideDelay(private val activity: ServerActivity) {
    suspend operator fun invoke() {
        // hideView disappears after three seconds; if the binding is null by then, nothing
        // changes.
        delay(3000)
        val binding = activity.binding
        if (binding != null) {
            binding.hideView.setVisibility(View.GONE)
        }
    }
}
