/*
 * Resumes an ad-show coroutine with a result string, ignoring any call made after it is no longer
 * active.
 */
package ads

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Class: [ResumeCallback]
 * Function: adShow恢复的回调
 */
class ResumeCallback(
    private val continuation: CancellableContinuation<String>
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        if (continuation.isActive) continuation.resume(value)
    }
}
