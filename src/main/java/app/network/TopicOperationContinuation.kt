package app.network

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

/**
 * Once stood in LogHandler beside its logger: a firebase-messaging topic operation. It reaches
 * firebase-messaging's package-private TopicsSubscriber and TopicOperation, so it stays out of
 * the build; nothing calls it.
 */
class TopicOperationContinuation(private val topic: String, private val mode: Int) : SuccessContinuation<Any?, Void?> {
    /**
     * The input must be a messaging t instance; any other type throws ClassCastException.
     */
    override fun then(input: Any?): Task<Void?> {
        val t = input as com.google.firebase.messaging.t
        // Mode 1 schedules an "S" topic operation, any other mode a "U" one.
        val it = if (mode == 1) t.g(com.google.firebase.messaging.q("S", topic)) else t.g(com.google.firebase.messaging.q("U", topic))
        // i() runs after the operation is queued, and the queued task is returned.
        t.i()
        return it
    }
}
