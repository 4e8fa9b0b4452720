package analytics

import android.os.Bundle
import app.vip.PushPayload

/**
 * Fills an event's bundle from [source], by kind. Kind 4, a push's feedback click: the push's
 * subject.
 */
class EventParamsLambda(private val source: Any?, private val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            4 -> bundle.putString("subject", (source as PushPayload).subject)
        }
    }
}
