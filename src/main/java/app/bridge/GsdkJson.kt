package app.bridge

import analytics.AnalyticsHelper
import org.json.JSONObject

/**
 * The "data" of the core's answer to [operation], whatever its JSON type (null when absent); a
 * refusal throws as in [AnalyticsHelper.parseResult].
 */
fun gsdkJsonValue(operation: String, raw: String): Any? {
    AnalyticsHelper.checkResult(operation, raw)
    return JSONObject(raw).opt("data")
}
