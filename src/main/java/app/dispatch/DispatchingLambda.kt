/*
 * Runs one small action chosen by an integer tag, casting the stored target to the type that
 * branch expects. The actions include finishing the app, starting the VPN, opening SQLite
 * databases, building loading dialogs and paywall view models, logging an event and navigating,
 * and delegating to SDK helpers. The value returned is whatever the branch produces, with Unit for
 * branches that only have side effects. A target of the wrong type makes the cast throw
 * ClassCastException. Any tag above 28 or below 0 reaches the last branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.widget.Toast
import Z.L_2
import androidx.lifecycle.f0_2
import app.billing.NetworkProbe
import app.connectivity.ConnectController
import app.db2.TrackingLogDeleter
import app.dialogs.LoadingDialog
import app.home.MineFragment
import app.home.ServerListFragment
import app.resources.StringResourceIds
import app.routing.SkipSitesProvider
import app.ui2.EventBundleLambda
import c2.g_2
import c2.h_2
import com.chartboost.sdk.impl.td
import com.inmobi.media.B0_2
import com.inmobi.media.D2_2
import com.inmobi.media.M0_2
import com.inmobi.media.Rd
import com.inmobi.media.Vc
import com.inmobi.media.d6_2
import com.inmobi.media.d_2
import com.inmobi.media.e2_2
import com.inmobi.media.ob_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.firebase.db.TrackingDatabase_Impl
import com.pack.deeply.words.pages.activity.LoadingAdActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import com.pack.deeply.words.pages.activity.PayWallActivity
import com.pack.deeply.words.pages.activity.PayWallTrailActivity
import com.pack.deeply.words.pages.activity.PremiumActivity2
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import com.pack.deeply.words.pages.activity.PushNotifyActivity
import com.pack.deeply.words.pages.activity.RoutingModeActivity
import com.pack.deeply.words.pages.activity.SendEmailCodeActivity
import subscription.vip.PayWallViewModel
import java.io.File
import java.util.concurrent.Callable
import kotlin.jvm.functions.Function0
import kotlin.system.exitProcess

/** Runs one of several small actions on [target], chosen by [tag]. */
class DispatchingLambda(
    val target: Any,
    private val tag: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (tag) {
        0 -> (target as td).b()
        1 -> {
            (target as BaseActivity<*>).finish()
            // finish only requests the close, and exitProcess then ends the process at once with
            // status 0.
            exitProcess(0)
        }
        2 -> {
            L_2.n(target as View, null)
            Unit
        }
        3 -> TrackingLogDeleter(target as TrackingDatabase_Impl)
        4 -> (target as Callable<*>).call()
        5 -> (target as ConnectController).startVpn()
        // ":memory:" is SQLite's name for a database held only in memory.
        6 -> (target as y2.c_2).open(":memory:")
        7 -> {
            val e = target as V1.t_2
            e.b.open(e.c)
        }
        // The assignment is the last statement in the block, so this branch returns Unit.
        8 -> (target as LoadingAdActivity).run { nativeInitiated = true }
        9 -> LoadingDialog(target as PaidPopupSecondActivity)
        10 -> PayWallViewModel(target as PayWallActivity, f0_2.f(target))
        11 -> PayWallViewModel(target as PayWallTrailActivity, f0_2.f(target))
        12 -> PayWallViewModel(target as PremiumActivity2, f0_2.f(target))
        13 -> LoadingDialog(target as PremiumPaidPopupActivity)
        14 -> (target as PushNotifyActivity).refreshSwitches()
        15 -> SkipSitesProvider.instance.getSkipSites(target as RoutingModeActivity)
        16 -> {
            val event = NetworkProbe()
            // The "log_success" event is flushed before MainActivity starts and the success toast
            // is shown.
            event.register("log_success", EventBundleLambda(15))
            event.flushLogs()
            val context = target as SendEmailCodeActivity
            context.startActivity(Intent(context, MainActivity::class.java))
            Toast.makeText(
                context,
                context.getString(StringResourceIds.success),
                Toast.LENGTH_SHORT,
            ).show()
        }
        17 -> {
            val fragment = target as MineFragment
            // A dialog is created and shown only when none is stored yet, so repeated calls do not
            // stack dialogs.
            if (fragment.popupManager == null) {
                val dialog = LoadingDialog(fragment.activity as Activity)
                fragment.popupManager = dialog
                dialog.show()
            }
            Unit
        }
        // Falls back to "location" when the fragment has no arguments or no "tabKey" entry.
        18 -> (target as ServerListFragment).arguments?.getString("tabKey") ?: "location"
        19 -> (target as h_2).run {
            // When c is null or e is false, c is passed to g_2 as it is. Otherwise c is taken as a
            // file name under noBackupFilesDir, and its absolute path is passed. checkNotNull
            // cannot fail there because that branch needs c to be non-null.
            val helper: SQLiteOpenHelper = if (c == null || !e) {
                g_2(
                    b,
                    c,
                    Ub.h_2(16),
                    d,
                    f,
                )
            } else {
                g_2(
                    b,
                    File(b.noBackupFilesDir, checkNotNull(c)).absolutePath,
                    Ub.h_2(16),
                    d,
                    f,
                )
            }
            // Write-ahead logging follows the flag h, and the configured helper is returned.
            helper.setWriteAheadLoggingEnabled(h)
            helper
        }
        // Builds the dialog for the activity held by the paywall view model.
        20 -> LoadingDialog((target as PayWallViewModel).activity)
        21 -> B0_2.b(target as B0_2)
        22 -> D2_2.a(target as D2_2)
        23 -> M0_2.a(target as M0_2)
        24 -> Rd.a(target as Rd)
        25 -> Vc.a(target as Vc)
        26 -> d_2.b(target as Function0<*>)
        27 -> d6_2.a(target as d6_2)
        28 -> e2_2.e(target as e2_2)
        else -> ob_2.a(target as ob_2)
    }
}
