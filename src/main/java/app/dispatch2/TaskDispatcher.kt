/*
 * Implements a Runnable that switches on kind to pick one action, casts target to the type that
 * action needs and passes flag along. Most kinds forward straight to one call. Kinds 1 and 4
 * update a cached boolean on a nested object and send a message only when that value changes. Kind
 * 8 runs the full screen-ad show sequence: foreground and lock checks with one 500 ms retry, a
 * connectivity check, arbitration against the ad held in the shared c_2.v slot, an optional
 * bounded cache lookup, then the show call. A target whose type does not match its kind throws
 * ClassCastException, and any kind outside 0 to 11 falls to the Tb_2 branch.
 */
package app.dispatch2

import E0.D_2
import I7.m_2
import K0.v_2
import ad.q_2
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import com.applovin.impl.n4_2
import com.applovin.impl.p8_2
import com.velvovik.internal.content.i_2
import com.velvovik.internal.content.screen.c_2
import com.velvovik.internal.content.screen.d_2
import com.inmobi.media.kh
import com.ironsource.Kf
import com.dravivan.sdk.video.exo.audio.w_2
import io.appmetrica.analytics.impl.Tb_2
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.text.u_2
import app.work.f_2
import app.work.l_2
import yads.cl
import yads.ql3

/**
 * kind selects the branch in run, target is cast to whatever that branch expects, and flag is the
 * boolean handed to it; all three are fixed at construction.
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        val enabled = flag
        val dispatched = target
        when (kind) {
            0 -> (dispatched as w_2).a(enabled)
            1 -> {
                val owner = dispatched as l_2
                val repository = D_2.a
                // Kind 1 reads the nested object b of owner.d; its d0 field caches the last value
                // that was applied.
                val tweak = (owner.d as v_2).b
                val shouldAttach = enabled
                // The comparison suppresses duplicates: calling twice with the same flag sends the
                // message with code 23 only once.
                if (tweak.d0 != shouldAttach) {
                    tweak.d0 = shouldAttach
                    val msg = m_2(enabled, 2)
                    tweak.n.h(23, msg)
                }
            }
            2 -> (dispatched as cl).a(enabled)
            3 -> ql3.b(dispatched as ViewGroup, enabled)
            4 -> {
                val owner = dispatched as y2.c_2
                val repository = V4.v_2.a
                // Kind 4 repeats the kind 1 pattern on field X, builds the message with 4 instead
                // of 2 and sends it through m.i.
                val tweak = (owner.d as q_2).b
                val shouldAttach = enabled
                if (tweak.X != shouldAttach) {
                    tweak.X = shouldAttach
                    val msg = m_2(enabled, 4)
                    tweak.m.i(23, msg)
                }
            }
            5 -> com.applovin.impl.adview.a_2.b(dispatched as com.applovin.impl.adview.a_2, enabled)
            6 -> n4_2.r(dispatched as n4_2, enabled)
            7 -> p8_2.e(dispatched as WebView, enabled)
            // Kind 8: each early return ends the request, either by reporting an error through
            // content.P or content.h or by only logging.
            8 -> {
                val content = dispatched as c_2
                val currentContainer = com.velvovik.internal.main.e_2.a
                val currentShownContainerTest = content.c as d_2
                val myContainer = com.velvovik.internal.main.e_2.d(currentShownContainerTest.d)
                // config is null whenever the container lookup returns null, so later checks read
                // "config != null" as "myContainer != null".
                val config = myContainer?.`getConfig$com_velvovik_sdk_android_release`()
                val scope = com.velvovik.internal.services.l_2.p
                // H is compared with false, so a missing key or a null config leaves the check on
                // and only an explicit false turns it off.
                val noWakeEnabled = config == null || config.H("screenad_check_app_pause") != false
                val checkAppPause = scope != null && scope.g && noWakeEnabled
                if (checkAppPause) {
                    val context = com.velvovik.internal.services.l_2.e.v()
                    // False only when this process is known to be in the background,
                    // behind the keyguard or with the screen off
                    val isNoWakeLock = try {
                        // Any exception in these system queries counts as awake, so a failing
                        // query never blocks the show.
                        val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
                        if (keyguardManager == null) {
                            true
                        } else {
                            val activityManager = context.getSystemService("activity") as? ActivityManager
                            val processes = activityManager?.runningAppProcesses
                            if (processes == null) {
                                true
                            } else {
                                val myPid = android.os.Process.myPid()
                                val info = processes.firstOrNull { it.pid == myPid }
                                if (info == null) {
                                    true
                                } else if (info.importance == 100 && !keyguardManager.isKeyguardLocked) {
                                    val powerManager = context.getSystemService("power") as? PowerManager
                                    powerManager == null || powerManager.isInteractive
                                } else {
                                    false
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        true
                    }
                    // Example: a first run with flag true finds the device locked and schedules
                    // itself again 500 ms later with flag false; if still locked then, it fails
                    // with code 13, so there is at most one retry.
                    if (!isNoWakeLock) {
                        if (enabled) {
                            f_2.e(
                                content,
                                "Trying to wait a little longer since the screen is still locked",
                                3
                            )
                            com.velvovik.sdk.base.a_2.b(500, TaskDispatcher(8, content, false))
                            return
                        }
                        content.P(E3.a_2(13, null), null)
                        return
                    }
                }
                // The connectivity check is skipped when u_2.s returns true for u() and "Core".
                if (!u_2.s(currentShownContainerTest.u(), "Core", false)) {
                    val checkConnect = config == null || config.H("screenad_check_connection") != false
                    val currentConnected = if (checkConnect) {
                        val currentConnectivity = com.velvovik.internal.services.l_2.o
                        currentConnectivity.g()
                    } else true
                    if (!currentConnected) {
                        content.P(E3.a_2.e, null)
                        return
                    }
                }
                // c_2.v holds the content that last started showing; it is written further down,
                // before the ad type and impression checks.
                val currentShow = c_2.v
                val currentShownAd = currentShow?.l
                if (currentShow != null && currentShownAd != null) {
                    val showSameAd = config?.H("screenad_break_impr_samef") == true
                    // With the option on, a request from different content whose d_2.h differs
                    // from the showing one is refused with code 12.
                    val showSameAdd = showSameAd &&
                        currentShow !== content &&
                        (currentShow.c as d_2).h !== currentShownContainerTest.h
                    if (showSameAdd) {
                        content.P(E3.a_2(12, null), null)
                        return
                    }
                    val activeLabel = com.velvovik.internal.mediation.e_2.g
                    val source = currentShownAd.sourceId
                    val wrapper = android.support.v4.media.session.b_2.I(source)
                    val processWrapper = wrapper.a()
                    val adLoadingSec = processWrapper.z(50, "screen_fail_after_sec")
                    val now = System.currentTimeMillis()
                    // q is the start time of the showing content. Example: q = 1,000,000 ms and 50
                    // s give a deadline of 1,050,000; a request at 1,030,000 is blocked, one at
                    // 1,060,000 logs 60000 and proceeds.
                    val deadline = currentShow.q + adLoadingSec * 1000
                    // A negative value disables the timeout, so a request is blocked for as long
                    // as any ad is showing.
                    val log = if (adLoadingSec < 0 || now < deadline) {
                        // A repeat request from the content already showing only logs and returns;
                        // other content is refused with code 12.
                        if (currentShow === content) {
                            f_2.e(
                                content,
                                "Ad show requested, but a screen ad is still being displayed",
                                5
                            )
                            return
                        }
                        content.P(E3.a_2(12, null), null)
                        return
                    } else now - currentShow.q
                    "Visible ads skipped after timeout: $log".let {
                        if (currentShow === content) {
                            f_2.e(content, it, 5)
                        } else {
                            val cause = E3.a_2(0, it)
                            currentShow.h(cause, currentShownAd)
                        }
                    }
                }
                if (content.l == null && content.k && config != null) {
                    val format = currentShownContainerTest.h
                    // The non-null assertion holds because config, checked above, exists only when
                    // myContainer does.
                    val screenAd = myContainer!!.c[format.b]
                    if (screenAd != null) {
                        val mq = config.z(500, "screenad_show_mct")
                        // A negative mq skips the cache lookup; 0 makes the wait below unbounded,
                        // and a positive value is a limit in milliseconds.
                        if (mq >= 0) runCatching {
                            val currentSessionData = com.velvovik.sdk.base.a_2.a
                            val timeOut = mq.toLong()
                            val targetAction = D2.l_2(screenAd, 5)
                            val delayedExecutor: Handler = currentSessionData
                            val isExternalThread =
                                delayedExecutor.looper != Looper.myLooper()
                            // Off the handler's thread, the lookup is posted and the caller blocks
                            // for the result. On that thread it runs inline, because waiting there
                            // on its own queue could never finish.
                            val actionRet = if (isExternalThread) {
                                val ft = FutureTask(targetAction)
                                delayedExecutor.post(ft)
                                if (timeOut <= 0L) {
                                    ft.get()
                                } else {
                                    // A TimeoutException or any other failure is caught by
                                    // runCatching and only logged; content.l then stays null and
                                    // the request fails below.
                                    ft[timeOut, TimeUnit.MILLISECONDS]
                                }
                            } else {
                                targetAction.call()
                            }
                            val localScreenAd = actionRet as com.velvovik.mediation.core.u_2?
                            if (localScreenAd != null) {
                                content.D(localScreenAd)
                            }
                        }.onFailure {
                            f_2.e(
                                content,
                                "Find ad in global cache ${Log.getStackTraceString(it)}",
                                6
                            )
                        }
                    }
                }
                val myScreenAd = content.l
                // With no ad found, the error depends on connectivity: e when offline and h when
                // online.
                if (myScreenAd == null) {
                    val currentConnectivity = com.velvovik.internal.services.l_2.o
                    val connected = currentConnectivity.g()
                    var error = E3.a_2.e
                    if (connected) error = E3.a_2.h
                    content.P(error, null)
                    return
                }
                // The shared slot is claimed before the remaining checks, so concurrent requests
                // already see this content as showing.
                c_2.v = content
                if (myScreenAd !is com.velvovik.mediation.core.u_2) {
                    val name1 = myScreenAd.javaClass
                    val kClassI = name1.kotlin
                    val expected = com.velvovik.mediation.core.u_2::class.java
                    val kClassX2 = expected.kotlin
                    val error = "$kClassI must implement ${kClassX2.simpleName}"
                    val cause = E3.a_2(0, error)
                    content.h(cause, myScreenAd)
                    return
                }
                val di = content.m
                if (di == null) {
                    val error = "Invalid state, impression not created"
                    val cause = E3.a_2(0, error)
                    content.h(cause, myScreenAd)
                    return
                }
                // This timestamp is the q that later requests use for their deadline.
                content.q = System.currentTimeMillis()
                // The t check guards building the log string at level 2.
                if (f_2.t(content, 2)) {
                    val log = "${myScreenAd.sourceName}: Try show"
                    f_2.e(content, log, 2)
                }
                val localActivity = com.velvovik.internal.services.l_2.e.u()
                content.s = localActivity?.javaClass
                content.t = null
                // The listener is attached before showScreen so that callbacks fired during the
                // show reach content; a thrown exception is reported through content.h.
                runCatching {
                    myScreenAd.setListener(content)
                    myScreenAd.showScreen(content)
                }.onFailure {
                    content.h(com.velvovik.internal.content.e_2("Show exception", it), myScreenAd)
                    return
                }
                // When bit 0 of di.e is set, nothing else is scheduled; otherwise O5.b_2.W
                // receives z(4000, "screenad_break_dfs"), 3 and content.
                if ((di.e and 1) == 1) {
                    return
                }
                O5.b_2.W((di.a.a_5 as i_2).z(4000, "screenad_break_dfs"), 3, content)
                return
            }
            9 -> kh.a(dispatched as Context, enabled)
            10 -> Kf.c(dispatched as Runnable, enabled)
            11 -> com.mbridge.msdk.system.a_2.d(dispatched as com.mbridge.msdk.system.a_2, enabled)
            else -> Tb_2.a(dispatched as Tb_2, enabled)
        }
    }
}
