package app.ui2

import android.view.View
import app.binding.PayWallTrailBinding2
import com.pack.deeply.words.pages.activity.PayWallTrailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PayWallTrailRevealJob(private val activity: PayWallTrailActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(100)
        var index = 0
        // Waits 100 ms plus one second per itemLimit, so 3 gives about 3.1 s before the
        // close button appears.
        while (index < activity.itemLimit) {
            index++
            kotlinx.coroutines.delay(1000)
        }
        (activity.binding as PayWallTrailBinding2?)?.closeIv?.visibility = View.VISIBLE
    }
}
