/*
 * Handles a click on the connect-started screen. Kind 0 only closes the activity. Any other kind
 * logs an "invite_click" event through NetworkProbe and reads two values from the stored user
 * info. When the first value is non-empty, it builds a plain-text share intent and runs it through
 * DispatchingAction inside AdDisplayManager.runWithStateReset under the "share" tag.
 */
package app.ui2

import ads.AdDisplayManager
import android.content.Intent
import android.view.View
import app.async.AppPrefs
import app.billing.NetworkProbe
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import org.json.JSONObject

class ConnectStartedClickListener(
    private val activity: ConnectStartedActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            val probe = NetworkProbe()
            probe.register("invite_click", null)
            probe.flushLogs()
            // Falls back to empty values when the stored JSON can't be read
            val (eamailer, eemailer) = runCatching {
                // optString gives an empty string for a missing key, so only unparsable JSON
                // reaches the fallback.
                val obj = JSONObject(AppPrefs.getUserInfo()).optString("grids")
                val obj2 = JSONObject(AppPrefs.getUserInfo()).optString("spirals")
                Pair(obj, obj2)
            }.getOrElse {
                Pair("", "")
            }
            if (eamailer.isNotEmpty()) {
                val intent = Intent().apply {
                    action = "android.intent.action.SEND"
                    putExtra(
                        "android.intent.extra.TEXT",
                        activity.buildInviteMessage(eamailer, eemailer)
                    )
                    type = "text/plain"
                }
                AdDisplayManager.runWithStateReset("share") { DispatchingAction(0, activity, intent).invoke() }
            }
        } else {
            activity.finish()
        }
    }
}
