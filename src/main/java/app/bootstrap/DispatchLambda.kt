/*
 * Acts as one function object that switches on a fixed integer kind and behaves as one of many
 * small callbacks. Depending on the kind, it configures builders, fills analytics Bundles, reacts
 * to a redeem result, runs statements against a tracking_logs table, or pulls fields out of
 * billing and operation objects. invoke casts its argument to the type that branch expects, so an
 * argument of the wrong type makes the cast throw. Branches that only have side effects return
 * Unit, and the others return their computed value.
 */
package app.bootstrap

import android.content.SharedPreferences
import android.os.Bundle
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.billing.NetworkProbe
import app.consent.PreflightConsentGate
import app.message.CountDownEvent
import app.message.InviteEvent
import app.network.ConnectionHelper
import app.async.AppPrefs
import app.work.AppContextHolder
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.e_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.serialization.json.JsonBuilder
import com.pack.deeply.words.pages.bean.PayInfo
import com.pack.deeply.words.pages.bean.RedeemResult
import operation.OperationBanner
import operation.OperationCommon
import operation.OperationConfigParser
import operation.OperationNotice
import operation.OperationSnackbar
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * kind is set once per instance, and any value outside 0 to 28 falls through to the else branch,
 * which writes share_platform = cancel into a Bundle.
 */
class DispatchLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            (obj as Throwable?)?.printStackTrace()
            Unit
        }
        1 -> {
            (obj as FirebaseRemoteConfigSettings.Builder).setMinimumFetchIntervalInSeconds(3600L)
            Unit
        }
        2 -> {
            (obj as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        3 -> {
            val result = obj as RedeemResult
            // Only Success is handled; other results return Unit without any effect.
            if (result is RedeemResult.Success) {
                try {
                    // The opt getters return 0, false or "" for absent keys, so a JSON without
                    // follow triggers nothing. A malformed info string is swallowed by the empty
                    // catch.
                    val json = JSONObject(result.info)
                    val follow = json.optInt("follow")
                    val indicators = json.optInt("indicators")
                    val inviteStatus = json.optBoolean("invite_status")
                    val kicks = json.optInt("kicks")
                    if (follow == 1) {
                        // With follow 1, an InviteEvent is posted only when invite_status is true;
                        // as a sticky post, EventBus also delivers it to subscribers registered
                        // later.
                        if (inviteStatus) {
                            EventBus.getDefault().postSticky(InviteEvent("0", 0))
                        }
                    } else if (follow == 2) {
                        val remedy = json.optString("remedy")
                        // When remedy is non-empty, it is handed over under the key user_campaign
                        // before NetworkProbe().flushDefaultLog() runs.
                        if (!remedy.isNullOrEmpty()) {
                            e_2.i().i("user_campaign", remedy)
                            NetworkProbe().flushDefaultLog()
                        }
                        // For example, follow 2 with indicators 2 sets is_should_show_discount and
                        // posts a CountDownEvent carrying the whole JSON, re-serialized.
                        if (indicators == 1) {
                            EventBus.getDefault().postSticky(InviteEvent("1", kicks))
                        } else if (indicators == 2) {
                            e_2.i().f("is_should_show_discount", true)
                            EventBus.getDefault().postSticky(CountDownEvent(json.toString()))
                        }
                    }
                } catch (e: Exception) {
                }
            }
            Unit
        }
        4 -> {
            (obj as Bundle).putString(
                "vpn",
                if (ConnectionHelper.isVpnActive(AppContextHolder.getApplication())) "on" else "off"
            )
            Unit
        }
        5 -> {
            (obj as PayInfo).id
        }
        6 -> {
            Unit
        }
        7 -> {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(obj as String)
                .setProductType("subs")
                .build()
        }
        8 -> {
            // Returns the earliest next_retry_at among rows with status 0. MIN over no matching
            // rows still yields one NULL row, so the isNull check turns that case into null.
            val statement = (obj as SQLiteConnection)
                .prepare("SELECT MIN(next_retry_at) FROM tracking_logs WHERE status = ?")
            try {
                statement.bindLong(1, 0L)
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            } finally {
                // The finally block closes the statement even when binding or stepping throws.
                statement.close()
            }
        }
        9 -> {
            // Moves rows with status 1 back to status 0.
            val statement = (obj as SQLiteConnection)
                .prepare("UPDATE tracking_logs SET status = ? WHERE status = ?")
            try {
                // Parameter 1 is the new status and parameter 2 is the status being matched.
                statement.bindLong(1, 0L)
                statement.bindLong(2, 1L)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        10 -> {
            // Keeps only the newest 5000 rows.
            val statement = (obj as SQLiteConnection)
                .prepare("DELETE FROM tracking_logs WHERE id NOT IN (SELECT id FROM tracking_logs ORDER BY created_at DESC LIMIT ?)")
            try {
                // The subquery keeps the 5000 ids with the latest created_at; with 5000 rows or
                // fewer, nothing is deleted.
                statement.bindLong(1, 5000L)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        11 -> {
            (obj as ProductDetails.PricingPhase).priceAmountMicros > 0L
        }
        12 -> {
            // An IOException with message timeout becomes "IOException: timeout", and a null
            // message leaves the text after the colon empty.
            val error = obj as Throwable
            "${error.javaClass.simpleName}: ${error.message ?: ""}"
        }
        13 -> {
            (obj as Bundle).putString("name", "menu")
            Unit
        }
        14 -> {
            (obj as Bundle).putString("name", "menu")
            Unit
        }
        15 -> {
            val bundle = obj as Bundle
            bundle.putString("source", "github")
            // If reading the token throws, it counts as empty, so trigger becomes
            // first_install_no_token.
            val token = runCatching { AppPrefs.getUserToken() }.getOrDefault("")
            bundle.putString(
                "trigger",
                if (token.isBlank()) "first_install_no_token" else "api_all_failed"
            )
            Unit
        }
        16 -> {
            // The argument is ignored.
            PreflightConsentGate.isShowingAd()
        }
        17 -> {
            (obj as Bundle).putString("name", "nodes")
            Unit
        }
        18 -> {
            (obj as Bundle).putString("name", "nodes")
            Unit
        }
        19 -> {
            (obj as SQLiteStatement).step()
        }
        20 -> {
            val statement = obj as SQLiteStatement
            buildSet {
                // Each row's first column is narrowed to Int, and duplicates collapse in the set.
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }
        // This branch and the next two ignore their argument and return constants.
        21 -> {
            Unit
        }
        22 -> {
            Unit
        }
        23 -> {
            false
        }
        24 -> {
            (obj as OperationBanner).common
        }
        25 -> {
            (obj as OperationSnackbar).common
        }
        26 -> {
            (obj as OperationNotice).common
        }
        27 -> {
            val common = obj as OperationCommon
            // Both timestamps are parsed right away, and the sequence yields the start and then
            // the end.
            sequenceOf(
                OperationConfigParser.parseTimestamp(common.startTime),
                OperationConfigParser.parseTimestamp(common.endTime)
            )
        }
        28 -> {
            val editor = obj as SharedPreferences.Editor
            // The pending purchase time is reset to the string "0", not removed, and the user is
            // reset to an empty string.
            editor.putString("op_task_pending_purchase_at", "0")
            editor.putString("op_task_pending_user", "")
            Unit
        }
        else -> {
            (obj as Bundle).putString("share_platform", "cancel")
            Unit
        }
    }
}
