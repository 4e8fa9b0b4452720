/*
 * Runs the activity's countdown in a child coroutine and waits for it with `join`. It then sets
 * the code label back to the resend text. If the countdown or the wait throws anything,
 * cancellation included, the same text is still posted. Using `postValue` allows the update from a
 * background thread.
 */
package app.ui2

import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ResendCodeCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val activity: SendEmailCodeActivity,
    private val counter: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            coroutineScope.launch { activity.countdown(counter) }.join()
            activity.codeLiveData.postValue(activity.getString(R.string.resend))
        } catch (e: Throwable) {
            activity.codeLiveData.postValue(activity.getString(R.string.resend))
        }
    }
}
