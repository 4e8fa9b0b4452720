package app.ui2

import android.view.View
import com.pack.deeply.words.pages.activity.ServerActivity
import kotlinx.coroutines.delay

class ServerHideDelay(
    private val activity: ServerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The refresh status card disappears after three seconds; if the binding is null by then, nothing
        // changes.
        delay(3000)
        val binding = activity.binding
        if (binding != null) {
            binding.refreshStatusCard.setVisibility(View.GONE)
        }
    }
}
