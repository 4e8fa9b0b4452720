package analytics

import android.util.Log
import org.json.JSONObject

/**
 * Reads the proxy core's answers, {"ok":true,"data":…} or {"ok":false,"error":{"code","message"}}:
 * a refusal throws, its message "operation: code/message", so callers can match on the code.
 */
object AnalyticsHelper {
    fun parseResult(operation: String, raw: String): JSONObject {
        val answer = JSONObject(raw)
        if (!answer.optBoolean("ok")) {
            val error = answer.optJSONObject("error") ?: JSONObject()
            val code = error.optString("code").ifBlank { "unknown" }
            val detail = listOf(code, error.optString("message")).filter { it.isNotBlank() }.distinct().joinToString("/")
            throw IllegalStateException(if (operation.isBlank()) detail else "$operation: $detail")
        }
        return answer.optJSONObject("data") ?: JSONObject()
    }

    fun checkResult(operation: String, raw: String) {
        parseResult(operation, raw)
    }

    /** Logs the core's answer to [operation]; the logged line. */
    fun formatAndLog(operation: String, raw: String): String =
        "$operation: $raw".also { Log.i("Gsdk", it) }

    fun log(operation: String, raw: String) {
        formatAndLog(operation, raw)
    }
}
