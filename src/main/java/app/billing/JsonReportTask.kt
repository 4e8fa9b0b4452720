package app.billing

import android.os.Bundle
import org.json.JSONObject

/**
 * Builds the event payload from the bundle filled by [params] and hands it to [sink].
 */
suspend fun reportJson(params: ((Bundle) -> Any?)?, eventName: String, sink: EventSink) {
    val bundle = Bundle()
    // A null params gives an empty bundle.
    params?.invoke(bundle)
    val fields = JSONObject()
    for (key in bundle.keySet()) {
        fields.put(key, bundle.get(key))
    }
    val payload = JSONObject()
    payload.put("randy", eventName)
    // With no fields, the payload carries only the event name.
    if (!bundle.keySet().isEmpty()) {
        payload.put(eventName, fields)
    }
    sink.sendEvents(arrayOf(payload))
}
