package authflow

import com.bumptech.glide.e_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Runs an auth call (e_2.N) with the reCAPTCHA token that the previous task produced. */
class CallContinuation(val kind: Int, val flag: Boolean) : Continuation<Any?, Task<Any?>> {
    /** The call to run (kind 12). */
    @JvmField
    var owner: Any? = null

    override fun then(task: Task<Any?>): Task<Any?> = (owner as e_2).N(task.result as String?)
}
