/*
 * Holds a parsed JSON reply, which may be null, with its last error code and timing.
 */
package app.network

import org.json.JSONObject

data class JsonReqResult(val json: JSONObject?, val lastErrorCode: String, val timing: RequestTiming)
