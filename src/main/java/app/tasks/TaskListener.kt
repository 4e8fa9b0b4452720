package app.tasks

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * A Play services task's listener: on success it hands the result to [onResult]; a failure (kind
 * given instead) is only logged, the caller retrying on its next run.
 */
class TaskListener private constructor(
    private val onResult: ((Any?) -> Any?)?,
    private val kind: Int,
) : OnSuccessListener<Any?>, OnFailureListener {
    constructor(onResult: (Any?) -> Any?) : this(onResult, -1)

    constructor(kind: Int) : this(null, kind)

    override fun onSuccess(result: Any?) {
        onResult?.invoke(result)
    }

    override fun onFailure(e: Exception) {
        android.util.Log.w("TaskListener", "task failed ($kind)", e)
    }
}
