package app.network

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import okhttp3.logging.HttpLoggingInterceptor

class LogHandler(private val topic: String, private val mode: Int) : HttpLoggingInterceptor.Logger, SuccessContinuation<Any?, Void?> {
    override fun log(msg: String) { topic.length }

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
