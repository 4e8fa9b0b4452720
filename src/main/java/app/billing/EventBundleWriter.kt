package app.billing

import android.os.Bundle

/**
 * Fills a report's bundle for one connection attempt: its id, the reason and detail when given,
 * then whatever [paramsBlock] adds.
 */
class EventBundleWriter(
    private val attemptId: String,
    private val reason: String?,
    private val detail: String?,
    private val paramsBlock: ((Bundle) -> Unit)?,
) : (Bundle) -> Any? {
    override fun invoke(bundle: Bundle): Any? {
        bundle.putString("attempt_id", attemptId)
        reason?.let { bundle.putString("reason", it) }
        detail?.let { bundle.putString("detail", it) }
        paramsBlock?.invoke(bundle)
        return Unit
    }
}
