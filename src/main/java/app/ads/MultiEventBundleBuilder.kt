/*
 * Packs several unrelated callbacks into one function object. Depending on mode, invoke fills an
 * analytics Bundle, stages keys on a SharedPreferences.Editor, reacts to a View click, or forwards
 * its arguments to InMobi code. The three fields are untyped and cast back in each branch, so
 * every caller must pair the mode with the matching argument layout or a ClassCastException
 * follows. The Bundle and editor branches return Unit.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.adplace.AdFormat
import app.adplace.AdScene
import app.connectivity.AppUtils
import app.dialogs.MultiModeDialog
import app.telsalia.NotificationItem
import app.resources.ViewIds
import com.android.billingclient.api.ProductDetails
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ka_2
import com.inmobi.media.Uc
import com.inmobi.media.pe
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import ub.H0_2

/**
 * 多模式回调：按 mode 往 Bundle / SharedPreferences.Editor 写字段，或把参数转交给 InMobi 的回调。
 */
internal class MultiEventBundleBuilder(
    private val first: Any?,           // adFormat / type / dedupList / activity / productPair / activity / dialog / Ka_2 / Uc
    private val second: Any?,          // scene / diag / user / errMsg / offerDetails / ... / context / job / pe
    private val third: Any?,           // adSource / source / pendingType / errCode / activity / ... / stayTime / ... / adMetaInfo
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Takes the third field before the second and reorders them for the primary constructor.
     */
    constructor(first: Any?, third: String?, second: Any?, mode: Int) : this(first, second, third, mode)

    // 强制走主构造，避免匹配到上面那个 String 版本
    constructor(source: String?, type: String?, diag: String?) : this(type as Any?, diag as Any?, source, 1)

    override fun invoke(o: Any?): Any? = when (mode) {
        0 -> {
            val b = o as Bundle
            b.putString("ad_type", (first as AdFormat).value)
            b.putString("position", (second as AdScene).value)
            b.putString("ad_source", AdEventLogger.lastSegment(third as String))
        }

        1 -> {
            val b = o as Bundle
            b.putString("source", third as String?)
            b.putString("type", first as String?)
            b.putString("diag", second as String?)
        }

        // Only stages values: nothing in this branch calls apply or commit on the editor. The seen
        // list is joined with newlines, so a list of a and b is stored as a, a newline, then b.
        2 -> {
            val e = o as SharedPreferences.Editor
            val seen = first as List<*>
            e.putString("op_task_dedup", seen.joinToString("\n"))
            e.putString("op_task_pending_type", third as String?)
            e.putString("op_task_pending_user", second as String?)
            // The timestamp is taken when invoke runs, as epoch milliseconds in a decimal string.
            e.putString("op_task_pending_purchase_at", System.currentTimeMillis().toString())
            Unit
        }

        3 -> {
            val b = o as Bundle
            b.putString("network", AppUtils.getNetworkType(first as LoginActivity))
            b.putString("err_code", third as String?)
            b.putString("err_msg", second as String?)
        }

        4 -> {
            val b = o as Bundle
            b.putString("skuid", ((first as Pair<*, *>).first as ProductDetails).productId)
            val details = second as ProductDetails.SubscriptionOfferDetails
            // An offerId starting with off yields discount, and any other non-empty offerId yields
            // trial. A null or empty one yields normal. For example, off_half gives discount and
            // intro gives trial.
            val stype = if (!details.offerId.isNullOrEmpty()) {
                if (details.offerId?.startsWith("off") == true) "discount" else "trial"
            } else "normal"
            b.putString("skutype", stype)
            // Any basePlanId that does not start with year, such as monthly, is reported as month.
            b.putString("period", if (details.basePlanId.startsWith("year")) "year" else "month")
            b.putString("sourcepage", "simple")
            b.putString("source", (third as PremiumSimpleActivity).premiumType)
        }

        5 -> {
            val view = o as View
            // Clicks on any other view are ignored. A click on replace_account passes the strings
            // on in third, then second order.
            if (view.id == ViewIds.replace_account) {
                (first as SendEmailCodeActivity)
                    .sendVerificationCode(2, third as String, second as String)
            }
            Unit
        }

        6 -> {
            val b = o as Bundle
            val dialog = first as MultiModeDialog
            // dialog.data must be a NotificationItem. Its title is resolved with the Context
            // passed as second.
            b.putString("message_id", (dialog.data as NotificationItem).id)
            b.putString("msg_title", (dialog.data as NotificationItem).getTitle(second as Context))
            b.putString("stay_time", third as String?)
        }

        // The invoke input is cast to Throwable and passed last, and the call's result is
        // returned.
        7 -> Ka_2.a(first as Ka_2, third as String, second as H0_2, o as Throwable)

        else -> {
            // The InMobiNative comes from the invoke input, while the other three arguments come
            // from the constructor.
            val vp = third as AdMetaInfo
            Uc.a(first as Uc, second as pe, vp, o as InMobiNative)
        }
    }
}
