/*
 * Handles the two buttons of the share dialog. Action 0 only dismisses; any other action logs
 * "tg_share_pop_click", reads two values from the stored user info JSON, shares them as plain text
 * and dismisses. In ConnectStartedActivity, the activity builds the message and the chooser gets a
 * PendingIntent broadcast carrying a random nonce, with the activity's receiver registered first.
 * Elsewhere, the message is assembled from three string resources and handed to DispatchingAction.
 * Both share paths run inside AdDisplayManager.runWithStateReset within runCatching, so a failure
 * to start sharing is not thrown to the caller.
 */
package app.dialogs

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import ads.AdDisplayManager
import analytics.Analytics
import app.async.AppPrefs
import app.ui2.DispatchingAction
import ads.AdLogger
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import org.json.JSONObject
import java.security.SecureRandom

class TelegramClickListener(
    private val owner: TelegramDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val controller = owner
        when (action) {
            0 -> {
                controller.dismiss()
            }
            else -> {
                Analytics.logEvent(
                    "tg_share_pop_click",
                    null
                )

                val activity = controller.mContext
                // In ConnectStartedActivity the share also arms a receiver and a PendingIntent for
                // the chooser's callback. Other contexts just send the text.
                if (activity is ConnectStartedActivity) {
                    // If getUserInfo or parsing throws, both values become empty strings;
                    // optString also returns an empty string for a missing key, and an empty first
                    // value skips sharing here.
                    val result = kotlin.runCatching {
                        JSONObject(AppPrefs.getUserInfo()).optString("grids") to
                                JSONObject(AppPrefs.getUserInfo()).optString("spirals")
                    }.getOrNull() ?: ("" to "")
                    val linkAndCode = result
                    val code = linkAndCode.first
                    val refCodeValue = linkAndCode.second

                    if (code.isNotEmpty()) {
                        val shareMessage =
                            activity.buildInviteMessage(code, refCodeValue)
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareMessage)
                            type = "text/plain"
                        }
                        activity.pendingRefresh = true
                        activity.pendingFlag = false
                        // The receiver has to be registered before the chooser starts, since the
                        // PendingIntent built below broadcasts this same action.
                        activity.unregisterNetworkReceiver()
                        val filter = IntentFilter("com.pack.deeply.words.ACTION_SHARE_TARGET")
                        // On Android 13 and later, the receiver is registered as not exported;
                        // older versions register directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.registerReceiver(activity.networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                        } else {
                            activity.registerReceiver(activity.networkReceiver, filter)
                        }
                        activity.receiverRegistered = true
                        // The or 1L sets the lowest bit, so the nonce is odd and never 0; for
                        // example, a draw of 6 becomes 7, which is stored in startTime and sent as
                        // "share_nonce".
                        activity.startTime = SecureRandom().nextLong() or 1L
                        val broadcastIntent =
                            Intent("com.pack.deeply.words.ACTION_SHARE_TARGET").apply {
                                // setPackage keeps the broadcast within this app's package.
                                setPackage(activity.packageName)
                                putExtra("share_nonce", activity.startTime)
                            }

                        // From Android 12 (S), a PendingIntent needs an explicit mutability flag,
                        // so FLAG_MUTABLE is added there; FLAG_UPDATE_CURRENT replaces the extras
                        // of an existing PendingIntent with request code 1001, so each share
                        // carries the fresh nonce.
                        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                        val pendingIntent = PendingIntent.getBroadcast(
                            activity,
                            1001,
                            broadcastIntent,
                            pendingFlags
                        )
                        // r is true when runWithStateReset or startActivity throws; then
                        // pendingRefresh is cleared and the receiver unregistered, so the
                        // registration does not outlive a chooser that never opened.
                        var r = kotlin.runCatching {
                            AdDisplayManager.runWithStateReset("share") {
                                activity.startActivity(Intent.createChooser(intent, null, pendingIntent.intentSender))
                            }
                        }.isFailure
                        if (r) {
                            activity.pendingRefresh = false
                            activity.unregisterNetworkReceiver()
                        }
                    }
                } else {


                    // This uses the same fallback as above: errors give empty strings, and an
                    // empty first value sends nothing.
                    val refLinkAndCode = kotlin.runCatching {
                        JSONObject(AppPrefs.getUserInfo()).optString("grids") to
                                JSONObject(AppPrefs.getUserInfo()).optString("spirals")
                    }.getOrNull() ?: ("" to "")

                    val finalRefLink = refLinkAndCode.first
                    val finalRefCode = refLinkAndCode.second
                    if (finalRefLink.isNotEmpty()) {
                        val context = controller.mContext
                        // Lines are joined with "\r\n"; the first value fills invite_message2 and
                        // the second fills invite_message3.
                        val message = buildString {
                            // A three-day invite reward swaps in the 3-day variant of the first line.
                            if (AdLogger.isInviteThreeDays()) {
                                append(context.getString(StringResourceIds.invite_message1_3_days))
                            } else {
                                append(context.getString(StringResourceIds.invite_message1))
                            }
                            append("\r\n")
                            append(
                                context.getString(
                                    StringResourceIds.invite_message2,
                                    finalRefLink
                                )
                            )
                            append("\r\n")
                            append(
                                context.getString(
                                    StringResourceIds.invite_message3,
                                    finalRefCode
                                )
                            )
                        }

                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, message)
                            type = "text/plain"
                        }
                        // Exceptions from runWithStateReset or the dispatch are swallowed, and
                        // this path has no flags to undo.
                        kotlin.runCatching {
                            AdDisplayManager.runWithStateReset("telegram") {
                                DispatchingAction(4, controller, shareIntent).invoke()
                            }
                        }

                    }
                }

                // This runs after either path, so the dialog closes even when nothing was shared.
                controller.dismiss()
            }
        }
    }
}
