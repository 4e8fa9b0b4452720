package app.ui2

import android.view.View
import bindings.ActivityPayWallBinding
import com.pack.deeply.words.pages.activity.PayWallActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PayWallRevealJob(private val activity: PayWallActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(100)
        var index = 0
        // Waits 100 ms plus one second per visibleItemCount before showing the close button. For
        // example, 3 gives about 3.1 s.
        while (index < activity.visibleItemCount) {
            index++
            kotlinx.coroutines.delay(1000)
        }
        (activity.binding as ActivityPayWallBinding?)?.closeIv?.visibility = View.VISIBLE
    }
}
