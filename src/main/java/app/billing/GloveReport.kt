/*
 * Sends one event holding an empty glove object through the EventSink.
 */
package app.billing

import org.json.JSONObject

class GloveReport(private val uploader: EventSink) {

    suspend fun run() {
        uploader.sendEvents(arrayOf(JSONObject().put("glove", JSONObject())))
    }
}
