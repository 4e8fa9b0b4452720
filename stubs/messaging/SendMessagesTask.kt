// Stand-in for Firebase Sessions' sender of app lifecycle messages (firebase-sessions'
// internals, not served here). There is no sessions service to send them to, so a batch is
// dropped.
package messaging

import android.os.Message
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SendMessagesTask(
    private val client: Any,
    private val messages: List<Message>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No service is bound, so nothing receives the messages.
    }
}
