/*
 * Bundles many small callbacks into one function object. The integer kind picks a branch of
 * invoke. Receiver and payload carry what that branch captured when the dispatcher was built, and
 * the invoke argument is the value for each call. Many branches fill a Bundle of event parameters;
 * others run SQL on a SQLiteConnection, react to a choice in a feedback or settings screen, open
 * the device list screen, or forward ad callbacks. Every branch casts its inputs to fixed types,
 * so a kind paired with the wrong objects fails with ClassCastException when called. Kind 5
 * returns a row id, kinds 16 and 22 return a Boolean, kinds 17 to 20 return what the forwarded
 * call returns, and the rest return Unit.
 */
package app.bootstrap

import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.analytics.AnalyticsHelper
import app.binding.FeedBackActivityBinding
import app.async.AppPrefs
import app.billing.NetStateReportContext
import app.connectivity.AppUtils
import unnamed.BottomDialog
import app.db2.TrackingLogDeleter
import app.telsalia.ConnectFinishData
import app.telsalia.DisconnectReasons
import app.telsalia.NotificationItem
import app.probe.XrayProxyNode
import app.ui3.CoroutineContextType
import app.async.ServerState
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.e_2
import com.applovin.mediation.MaxAd
import com.velvovik.adapters.applovin.d_2
import com.google.android.gms.common.api.ApiException
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Fk
import com.inmobi.media.Ha_2
import com.inmobi.media.Uc
import com.inmobi.media.Vf
import com.inmobi.media.xi
import com.pack.deeply.words.firebase.db.TrackingLogEntity
import com.pack.deeply.words.pages.activity.FeedBackActivity
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.LoginEmailActivity
import com.pack.deeply.words.pages.activity.MyDevicesActivity
import com.pack.deeply.words.pages.activity.NotificationActivity
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import com.pack.deeply.words.pages.activity.SettingActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem
import io.appmetrica.analytics.impl.So
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [kind]; [receiver] and [payload]
 * are the values captured for that case.
 */
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    /**
     * Any kind not matched below, including negative values and values above 22, falls through to
     * the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // take(64) keeps at most the first 64 characters, so a thread name of 70 characters loses
        // its last 6.
        0 -> {
            val event = value as Bundle
            val thread = receiver as Thread
            event.putString("thread", thread.name.take(64))
            val throwable = payload as Throwable
            event.putString("type", throwable.javaClass.simpleName)
            // Any Throwable payload is accepted; a null message is logged as
            // an empty string.
            event.putString("msg", throwable.message?.take(100) ?: "")
            Unit
        }
        // The mutex must be locked when this runs, or unlock throws IllegalStateException.
        1 -> {
            val mutex = receiver as Mutex
            mutex.unlock(null)
            Unit
        }
        // Common parameters go in first, then the report fields. "times" comes from the global
        // ServerState rather than from the captured context. "tries" and "retry" are fixed at 0,
        // one as the string "0" and one as an Int.
        2 -> {
            val bundle = value as Bundle
            AnalyticsHelper.putCommonParams(bundle)
            // This bare cast smart-casts receiver, so the property reads below need no further
            // cast.
            receiver as NetStateReportContext
            val netType = payload as String
            bundle.putString("startstate", receiver.startState)
            bundle.putString("endip", receiver.endIp)
            bundle.putString("endstate", receiver.endState)
            bundle.putString("endtype", receiver.endType)
            bundle.putString("endtype2", receiver.endType2)
            bundle.putString("times", ServerState.elapsedBucket)
            bundle.putString("tries", 0.toString())
            bundle.putString("origin", receiver.origin)
            bundle.putString("protocol", receiver.protocol)
            bundle.putString("set_protocol", receiver.setProtocol)
            bundle.putBoolean("ping", receiver.ping)
            bundle.putString("network", netType)
            bundle.putInt("retry", 0)
            bundle.putString("mode", receiver.mode)
            bundle.putString("selection_type", receiver.selectionType)
            Unit
        }
        3 -> {
            val bundle = value as Bundle
            bundle.putString("network", receiver as String)
            bundle.putString("fail_detail", payload as String)
            Unit
        }
        // Binds the payload ids in order to the captured SQL's positional parameters, so each id
        // needs its own placeholder. For example, ids [7, 9] bind 7 to parameter 1 and 9 to
        // parameter 2. Number.toLong truncates, so a Double id of 3.7 binds as 3.
        4 -> {
            val ids = payload as List<Number>
            val connection = value as SQLiteConnection
            val statement = connection.prepare((receiver as String).toString())
            try {
                // Bind indexes are 1-based.
                for ((index, id) in ids.withIndex()) {
                    statement.bindLong(index + 1, id.toLong())
                }
                // step runs once, so any rows the statement would return are neither read nor
                // advanced past the first.
                statement.step()
            } finally {
                // The finally block closes the statement even when a bind or the step throws.
                statement.close()
            }
            Unit
        }
        // Inserts one tracking log row through the DAO's binder and returns the new rowid, or -1
        // when no row changed. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh
        // rowid; any other id is stored as given. With OR ABORT, a duplicate id fails the step and
        // the error reaches the caller.
        5 -> {
            val connection = value as SQLiteConnection
            val dao = receiver as TrackingLogDeleter
            val entity = payload as TrackingLogEntity
            val binder = dao.binder
            val sql = "INSERT OR ABORT INTO `tracking_logs` (`id`,`log_content`,`created_at`,`event_key`,`priority`,`retry_count`,`next_retry_at`,`expire_at`,`status`,`endpoint`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                binder.bind(statement, entity)
                statement.step()
            } catch (throwable: Throwable) {
                try {
                    // The statement is closed before the error is rethrown, and after a success,
                    // so both paths close it once.
                    throw throwable
                } finally {
                    statement.close()
                }
            }
            statement.close()
            // No rows changed means nothing was inserted.
            val rowId = getTotalChangedRows(connection).let { changes ->
                if (changes == 0) {
                    -1L
                } else {
                    // last_insert_rowid is tracked per connection, so it must be read on this same
                    // connection before any other insert runs on it.
                    val rowStatement: SQLiteStatement = connection.prepare("SELECT last_insert_rowid()")
                    val lastRowId = try {
                        rowStatement.step()
                        rowStatement.getLong(0)
                    } catch (throwable: Throwable) {
                        try {
                            throw throwable
                        } finally {
                            rowStatement.close()
                        }
                    }
                    rowStatement.close()
                    lastRowId
                }
            }
            rowId
        }
        // The title comes from the tag's position in the payload list, which is compared from
        // index 0 upward. A tag equal to options[2] gets "Server connection issues", and a tag
        // matching none of the six gets "Others". If entries repeat, the first matching position
        // wins. The list needs six entries unless an earlier one matches, or indexing throws.
        6 -> {
            val tag = value as String
            val options = payload as List<*>
            val randomTitle = when (tag) {
                options[0] -> "I love it"
                options[1] -> "I need more servers"
                options[2] -> "Server connection issues"
                options[3] -> "Payment & Billing Issues"
                options[4] -> "Report Bugs"
                options[5] -> "Suggestions"
                else -> "Others"
            }
            val activity = receiver as FeedBackActivity
            activity.requestTitle = randomTitle
            (activity.binding as FeedBackActivityBinding?)?.feedRequestTypeTv?.setText(tag)
            activity.isSubmitting = true
            // Submit is enabled only when both activity flags are true; this branch changes
            // neither of them.
            activity.setSubmitEnabled(activity.isImagePickerOpen && activity.isRequestTypeSelected)
            activity.resultLiveData.value = false
            Unit
        }
        // Opens the device list for a result through the activity's launcher, passing the payload
        // string as the "body" extra.
        7 -> {
            val view = value as View
            val activity = receiver as LoginActivity
            val deviceId = payload as String
            activity.startForResult.launch(
                Intent(activity, MyDevicesActivity::class.java)
                    .putExtra("body", deviceId)
            )
            Unit
        }
        // If the exception has no message, err_msg falls back to a fixed text.
        8 -> {
            val bundle = value as Bundle
            val activity = receiver as LoginActivity
            val exception = payload as ApiException
            bundle.putString("network", AppUtils.getNetworkType(activity))
            bundle.putString("log_method", "google")
            bundle.putString("err_code", exception.statusCode.toString())
            bundle.putString("err_msg", exception.message ?: "Google sign-in api exception")
            Unit
        }
        // The payload pair holds (error code, message), and step is fixed at 1.
        9 -> {
            val bundle = value as Bundle
            val activity = receiver as LoginEmailActivity
            val exception = payload as Pair<Int, String>
            bundle.putString("network", AppUtils.getNetworkType(activity))
            bundle.putString("log_method", "email")
            bundle.putString("err_code", exception.first.toString())
            bundle.putString("err_msg", exception.second)
            bundle.putInt("step", 1)
            Unit
        }
        // The title is resolved with the activity passed in, so it is read at the time of the
        // event.
        10 -> {
            val bundle = value as Bundle
            val item = receiver as NotificationItem
            val activity = payload as NotificationActivity
            bundle.putString("message_id", item.id)
            bundle.putString("msg_title", item.getTitle(activity))
            Unit
        }
        11 -> {
            val bundle = value as Bundle
            val billingData = receiver as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>
            val activity = payload as PremiumSimpleActivity
            // A null or empty offer id is "normal"; an id containing "off"
            // is "discount"; any other id is "trial".
            val renewType = if (billingData.second.getOfferId().isNullOrEmpty()) {
                "normal"
            } else if (billingData.second.getOfferId()?.contains("off") == true) {
                "discount"
            } else {
                "trial"
            }
            bundle.putString("skuid", billingData.first.productId)
            bundle.putString("skutype", renewType)
            // Any base plan id containing "year" is logged as year and every other id as month;
            // for example, "pro-yearly" gives year and "pro-3m" gives month.
            bundle.putString("period", if (billingData.second.getBasePlanId().contains("year")) "year" else "month")
            bundle.putString("sourcepage", "simple")
            bundle.putString("source", activity.premiumType)
            Unit
        }
        // Same launch as kind 7, but through this screen's own launcher.
        12 -> {
            val view = value as View
            val activity = receiver as SendEmailCodeActivity
            val deviceId = payload as String
            activity.activityLauncher.launch(
                Intent(activity, MyDevicesActivity::class.java)
                    .putExtra("body", deviceId)
            )
            Unit
        }
        // Same fields as kind 9, taken from the email code screen.
        13 -> {
            val bundle = value as Bundle
            val activity = receiver as SendEmailCodeActivity
            val exception = payload as Pair<Int, String>
            bundle.putString("network", AppUtils.getNetworkType(activity))
            bundle.putString("log_method", "email")
            bundle.putString("err_code", exception.first.toString())
            bundle.putString("err_msg", exception.second)
            bundle.putInt("step", 1)
            Unit
        }
        // "System" maps to -1 (MODE_NIGHT_FOLLOW_SYSTEM), "Light" to 1 (MODE_NIGHT_NO) and any
        // other label to 2 (MODE_NIGHT_YES). The settings screen is then recreated so the new mode
        // takes effect, and the dialog is dismissed afterwards.
        14 -> {
            val label = value as String
            val dialog = payload as BottomDialog
            e_2.i().putBoolean("theme_recreate", false)
            AppCompatDelegate.setDefaultNightMode(if (label == "System") -1 else if (label == "Light") 1 else 2)
            (receiver as SettingActivity).recreate()
            dialog.dismiss()
            Unit
        }
        // value1 is the item's currPrice as an Int. The AB group and config version come from the
        // global AppPrefs, not from the item.
        15 -> {
            val bundle = value as Bundle
            val source = payload as String
            val item = receiver as ProductInfoItem
            bundle.putString("sku_id", item.skuId)
            bundle.putString("souce", source)
            bundle.putInt("value1", item.currPrice)
            bundle.putString("AB_group", AppPrefs.currComboType)
            bundle.putString("version", AppPrefs.getCurrComboConfigVersion())
            Unit
        }
        // The object held by the weak reference is stored in the shared ObjectRef only when its D
        // field is the same instance as the captured MaxAd. This lets the caller read the match
        // after the check.
        16 -> {
            val weakAd = value as WeakReference<d_2?>
            val applovinAd = weakAd.get()
            val ad = applovinAd?.D
            if (applovinAd != null && ad === receiver as MaxAd?) {
                (payload as Ref.ObjectRef<d_2>).element = applovinAd
            }
            // True when the reference is cleared or holds no ad.
            ad == null
        }
        // Kinds 17 to 20 forward unchanged to static helpers. The payload's cast type picks the
        // overload at compile time, so kinds 18, 19 and 20 reach three different Uc.a overloads.
        17 -> {
            val section = payload as Vf
            val nativeAd = value as xi
            Ha_2.a(receiver as Ha_2, section, nativeAd)
        }
        18 -> {
            val info = payload as AdMetaInfo
            val nativeAd = value as InMobiNative
            Uc.a(receiver as Uc, info, nativeAd)
        }
        19 -> {
            val e = payload as Fk
            val nativeAd = value as InMobiNative
            Uc.a(receiver as Uc, e, nativeAd)
        }
        20 -> {
            val reason = payload as InMobiAdRequestStatus
            val nativeAd = value as InMobiNative
            Uc.a(receiver as Uc, reason, nativeAd)
        }
        // time is in whole seconds, so 90500 ms gives "90". hdown_total is downTotalBytes divided
        // by 1,000,000 with two decimals under Locale.US, which keeps a dot as the separator;
        // 1234567 bytes gives "1.23".
        21 -> {
            val bundle = value as Bundle
            AnalyticsHelper.putCommonParams(bundle)
            bundle.putString("type", receiver as String)
            val info = payload as ConnectFinishData
            bundle.putString("reason", info.reason)
            bundle.putString("times", info.finishTimeBucket)
            bundle.putString("time", (info.connectedTimeMs / 1_000L).toString())
            bundle.putString("set_protocol", info.protocol)
            bundle.putString("endip", info.endIp)
            bundle.putString("endtype", info.endType)
            bundle.putString("endtype2", info.endType2)
            bundle.putBoolean("ping", info.hasPing)
            bundle.putString("network", info.network)
            bundle.putString("hup", DisconnectReasons.formatMegabits(info.maxUploadBytesPerSecond))
            bundle.putString("hdown", DisconnectReasons.formatMegabits(info.maxDownloadBytesPerSecond))
            bundle.putString(
                "hdown_total",
                java.lang.String.format(
                    Locale.US,
                    "%.2f",
                    *arrayOf<Any?>(info.downTotalBytes / 1_000_000.0),
                ),
            )
            bundle.putInt("retry", if (info.isRetry) 1 else 0)
            bundle.putString("mode", info.routingMode)
            Unit
        }
        // Returns true only when the node's id is a key of the captured map and is absent from the
        // captured set. With map keys {a, b} and set {b}, only node a passes.
        22 -> {
            val launchFlows = value as XrayProxyNode
            (receiver as LinkedHashMap<String, *>).containsKey(launchFlows.id) &&
                !(payload as HashSet<String>).contains(launchFlows.id)
        }
        else -> {
            // The cast of value to Throwable still runs, so an argument that is not a Throwable
            // throws before the payload is removed from the handler of the captured context.
            val throwable = value as Throwable
            (receiver as CoroutineContextType).handler.removeCallbacks(payload as So)
            Unit
        }
    }
}
