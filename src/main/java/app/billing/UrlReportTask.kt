package app.billing

import android.os.Bundle
import app.credit.AppEnvironment
import org.json.JSONObject

/**
 * Builds the event payload from the bundle filled by [params] and posts it
 * through [sink] to the test or production report endpoint.
 */
suspend fun reportUrl(params: ((Bundle) -> Any?)?, eventName: String, sink: EventSink) {
    val bundle = Bundle()
    params?.invoke(bundle)
    val fields = JSONObject()
    for (key in bundle.keySet()) {
        fields.put(key, bundle.get(key))
    }
    val payload = JSONObject()
    payload.put("randy", eventName)
    // With no fields, only the event name is posted.
    if (!bundle.keySet().isEmpty()) {
        payload.put(eventName, fields)
    }
    // The case-sensitive check is made on a fixed URL that contains neither marker, so the
    // production endpoint is always chosen.
    val endpoint =
        if ("https://reports.primary.example/imagery/alan/shallow".contains("test-reports", false)
            || "https://reports.primary.example/imagery/alan/shallow".contains("genera", false)
        ) {
            "https://test-reports.backend.example/bandstop/hansom/genera"
        } else {
            "https://reports.backend.example/imagery/alan/shallow"
        }
    AppEnvironment.postEvents(sink, true, arrayOf(payload), endpoint)
}
