/*
 * A suspend block that ignores its CoroutineScope and starts the year countdown on the activity's
 * countDownTimer; nothing happens while that timer is null.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HalloweenEventStarter(
    private val activity: HalloweenEventActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.countDownTimer?.setupYearCountdown()
    }
}
