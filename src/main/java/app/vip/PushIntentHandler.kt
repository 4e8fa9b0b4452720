/*
 * Reads push extras from an Intent. For the show_feedback_pop action from one of the two daily
 * pushes, it logs a click event. For vip and show_feedback_pop actions, it stores the action type
 * and URL through e_2.i() under the fcm_pending_action keys.
 */
package app.vip

import analytics.EventParamsLambda
import app.billing.NetworkProbe
import com.bumptech.glide.e_2
import android.content.Intent

object PushIntentHandler {
    @JvmField
    val dailyPushIds = setOf("daily_push_1", "daily_push_2")

    @JvmStatic
    fun handleIntent(intent: Intent?) {
        val payload = parse(intent)
        if (payload != null) {
            // A missing or blank subject was turned into unknown, so it never matches
            // dailyPushIds.
            if (payload.actionType == "show_feedback_pop" && dailyPushIds.contains(payload.subject)) {
                val probe = NetworkProbe()
                probe.register("feedback_push_click", EventParamsLambda(payload, 4))
                probe.flushLogs()
            }
            if (payload.actionType == "vip" || payload.actionType == "show_feedback_pop") {
                e_2.i().putString("fcm_pending_action_type", payload.actionType)
                // A null url is stored as an empty string.
                e_2.i().putString("fcm_pending_action_url", payload.url ?: "")
            }
        }
    }

    /**
     * Returns null only for a null intent; an intent without extras still yields a payload with an
     * empty action type and the subject unknown. isFcmPushIntent is true when any one of the four
     * keys is present.
     */
    private fun parse(intent: Intent?): PushPayload? {
        if (intent == null) return null
        val extras = intent.extras
        val isFcmPushIntent = extras != null && (
            extras.containsKey("subject") ||
                extras.containsKey("action_type") ||
                extras.containsKey("google.message_id") ||
                extras.containsKey("from")
            )
        return PushPayload(
            actionType = intent.getStringExtra("action_type").orEmpty(),
            subject = intent.getStringExtra("subject")?.takeIf { it.isNotBlank() } ?: "unknown",
            url = intent.getStringExtra("url"),
            isFcmPushIntent = isFcmPushIntent
        )
    }
}
