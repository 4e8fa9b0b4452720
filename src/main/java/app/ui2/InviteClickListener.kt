/*
 * Handles clicks on the invite screen, with behaviour fixed by the kind given at construction.
 * Kind 0 closes the activity. Any other kind logs an analytics event and opens a plain-text share
 * chooser. The share text joins an intro line with the user's grids and spirals values, read from
 * the stored user-info JSON, and the launch is wrapped by the ad manager's state-reset call.
 */
package app.ui2

import android.content.Intent
import android.view.View
import analytics.Analytics
import app.async.AppPrefs
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.InviteActivity
import org.json.JSONObject
import ads.AdDisplayManager
import ads.AdLogger

class InviteClickListener(
    private val activity: InviteActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (kind) {
            0 -> activity.finish()
            else -> {
                Analytics.logEvent("invite_click", null)
                // Both values come from the same stored JSON. A missing key gives an empty string,
                // and any parse failure falls back to two empty strings.
                val gridsAndSpiralsPair = try {
                    Pair(
                        JSONObject(AppPrefs.getUserInfo()).optString("grids"),
                        JSONObject(AppPrefs.getUserInfo()).optString("spirals")
                    )
                } catch (t: Throwable) {
                    Pair("", "")
                }
                val grids = gridsAndSpiralsPair.first
                val spirals = gridsAndSpiralsPair.second
                // An empty grids value ends the click here, so no share sheet opens.
                if (grids.length <= 0) return
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    val messageBuilder = StringBuilder()
                    // The intro line depends on whether the three-day invite variant is active;
                    // the grids and spirals lines follow, separated by CRLF.
                    if (AdLogger.isInviteThreeDays()) {
                        messageBuilder.append(activity.getString(StringResourceIds.invite_message1_3_days))
                    } else {
                        messageBuilder.append(activity.getString(StringResourceIds.invite_message1))
                    }
                    messageBuilder
                        .append("\r\n")
                        .append(activity.getString(StringResourceIds.invite_message2, grids))
                        .append("\r\n")
                        .append(activity.getString(StringResourceIds.invite_message3, spirals))
                    putExtra(Intent.EXTRA_TEXT, messageBuilder.toString())
                    type = "text/plain"
                }
                AdDisplayManager.runWithStateReset("share") { activity.startActivityForResult(shareIntent, 1) }
            }
        }
    }
}
