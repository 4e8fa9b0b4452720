/*
 * Watches every activity to decide, when the app comes back from the background, whether to open
 * LaunchActivity as a hot launch or skip it. Stopping the last started activity arms a pending hot
 * launch, and the next resume consumes it. The hot launch is skipped for a pending order check, a
 * recent skip reason, a return to MainActivity from MainActivity, or an exempt page.
 * tryTriggerLaunch lets other code register a skip reason, and clearLaunchNeedOpenAd runs each
 * time the pending state is armed or dropped.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import app.billing.NetworkProbe
import app.message.HotLaunchEvent
import app.payment.analytics.SubPlanManager
import com.pack.deeply.words.pages.activity.LaunchActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class AppLifecycleTracker(
    private val clearLaunchNeedOpenAd: () -> Unit,
    private val preloadForHotLaunch: () -> Unit,
    private val onFirstUiAppeared: () -> Unit
) : Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities between onActivityStarted and onActivityStopped. Zero means the app is in
     * the background.
     */
    var startedActivityCount = 0
    var inBackground = false
    /**
     * True from the moment the last started activity stops until a resume handles or cancels the
     * hot launch.
     */
    private var awaitingHotLaunch = false
    var lastTriggerTime = 0L
    private var backgroundedAtTime = 0L
    private var keepAlivePending = false
    private var currentActivityRef: WeakReference<Activity>? = null
    var firstUiShown = false
    /**
     * Recorded in the foreground. At backgrounding it moves to currentReason only if it was
     * recorded within the last 30 seconds.
     */
    var pendingReason = ""
    private var currentReason = ""

    // 不触发热启动的前台页面名单
    private val hotLaunchActivities = setOf(
        "LaunchActivity",
        "YNWebViewActivity",
        "IntegrationPageActivity",
        "AdActivity",
        "NativeAdActivity",
        "QueryOrderStatueActivity",
        "PaySuccessPageActivity",
        "PremiumPaidPopupActivity",
        "PaidPopupSecondActivity",
        "PremiumActivity2",
        "PremiumActivity",
        "PremiumSimpleActivity",
        "PremiumBuyActivity",
        "PremiumFor4kActivity",
        "PremiumColdActivity",
        "PayWallActivity",
        "PayWallTrailActivity",
        "PremiumSuccessActivity",
        "PayUpgradeActivity",
        "TestSwitchActivity"
    )

    // onStop 时需要自动关闭的页面名单
    private val autoFinishActivities = setOf(
        "AdActivity",
        "IntegrationPageActivity",
        "YNWebViewActivity"
    )

    /**
     * With force, while a hot launch is awaited, this only sets the skip reason for the next
     * resume. Otherwise, in the foreground, it records the reason and time for the next
     * backgrounding and cancels any awaited launch.
     */
    fun tryTriggerLaunch(reason: String, force: Boolean) {
        if (force && awaitingHotLaunch) {
            currentReason = reason
            return
        }
        if (!inBackground || startedActivityCount > 0) {
            pendingReason = reason
            lastTriggerTime = SystemClock.elapsedRealtime()
            awaitingHotLaunch = false
            currentReason = ""
            keepAlivePending = false
            clearLaunchNeedOpenAd()
        }
    }

    fun isEligibleActivity(activity: Activity?): Boolean {
        return activity != null &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            startedActivityCount > 0 &&
            (!inBackground || startedActivityCount > 0)
    }

    /**
     * Calls onFirstUiAppeared once, for the first activity created after registration.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (!firstUiShown) {
            firstUiShown = true
            onFirstUiAppeared()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivityRef?.get() == activity) {
            currentActivityRef = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivityRef?.get() == activity) {
            currentActivityRef = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val name = activity.javaClass.simpleName
        inBackground = false
        if (isEligibleActivity(activity)) {
            currentActivityRef = WeakReference(activity)
        }

        // A set cacheFlag takes priority. It is consumed, the hot launch is cancelled, and a
        // pending order opens QueryOrderStatueActivity.
        val cached = SubPlanManager.cacheFlag
        if (cached) {
            SubPlanManager.cacheFlag = false
            currentReason = ""
            keepAlivePending = false
            awaitingHotLaunch = false
            clearLaunchNeedOpenAd()
            SubPlanManager.pendingOrder?.let { order ->
                activity.startActivity(
                    Intent(activity, QueryOrderStatueActivity::class.java)
                        .putExtra("type", order.payType)
                        .putExtra("productId", order.skuId)
                )
            }
            return
        }

        if (awaitingHotLaunch && (currentReason.isNotEmpty() || keepAlivePending)) {
            // Example: backgrounded at 10,000 ms and resumed at 100,000 ms gives 90,000, so the
            // reason is valid. Resumed at 140,000 ms, it is not, and the checks below run with the
            // reason already cleared.
            val elapsed = SystemClock.elapsedRealtime() - backgroundedAtTime
            var reason = currentReason
            val keepAlive = keepAlivePending
            currentReason = ""
            keepAlivePending = false
            // 进入后台的原因只在 2 分钟内有效
            val reasonValid = reason.isNotEmpty() && elapsed < 120000
            // Without a valid reason the skip still happens when the last stopped activity and the
            // resumed one are both MainActivity. It is logged as "keep_alive".
            val mainActivity = keepAlive && activity is MainActivity
            if (reasonValid || mainActivity) {
                if (!reasonValid) {
                    reason = "keep_alive"
                }
                currentReason = ""
                keepAlivePending = false
                awaitingHotLaunch = false
                clearLaunchNeedOpenAd()
                // Logging runs inside runCatching, so a logging failure still reaches the return.
                runCatching {
                    NetworkProbe().also {
                        it.register("hot_launch_skip") { bundle -> bundle.putString("type", reason) }
                        it.flushLogs()
                    }
                }
                return
            }
        }

        // For exempt pages, AdActivity just cancels. The others cancel through tryTriggerLaunch,
        // which stores "skip_act_resume" so that a backgrounding within 30 seconds skips the next
        // hot launch.
        if (awaitingHotLaunch && name in hotLaunchActivities) {
            val isAdActivity = name == "AdActivity"
            currentReason = ""
            keepAlivePending = false
            if (isAdActivity) {
                awaitingHotLaunch = false
                clearLaunchNeedOpenAd()
            } else {
                tryTriggerLaunch("skip_act_resume", force = false)
            }
        } else if (awaitingHotLaunch) {
            // Real hot launch. It opens LaunchActivity with cold_start false from the current
            // activity, which this resume has just set if eligible. Otherwise nothing is opened.
            EventBus.getDefault().post(HotLaunchEvent())
            currentReason = ""
            keepAlivePending = false
            awaitingHotLaunch = false
            clearLaunchNeedOpenAd()
            preloadForHotLaunch()
            currentActivityRef?.get()?.takeIf { isEligibleActivity(it) }?.let { current ->
                current.startActivity(
                    Intent(current, LaunchActivity::class.java)
                        .putExtra("cold_start", false)
                        .putExtra("hot_launch_source", current.javaClass.simpleName)
                )
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        inBackground = false
        if (isEligibleActivity(activity)) {
            currentActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val name = activity.javaClass.simpleName
        // These pages are finished as soon as they stop, unless they are already finishing or
        // destroyed.
        if (name in autoFinishActivities && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
        // The zero floor keeps the count non-negative if a stop arrives without a recorded start.
        startedActivityCount = (startedActivityCount - 1).coerceAtLeast(0)
        if (startedActivityCount == 0) {
            inBackground = true
            val now = SystemClock.elapsedRealtime()
            // Example: a reason recorded at 50,000 ms and a last stop at 70,000 ms are 20,000
            // apart, under 30,000, so the reason is kept. At 90,000 ms it is dropped.
            val hasPending = lastTriggerTime != 0L && now - lastTriggerTime < 30000
            lastTriggerTime = 0L
            val reason = pendingReason
            pendingReason = ""
            awaitingHotLaunch = true
            backgroundedAtTime = now
            currentReason = if (hasPending) reason else ""
            // Marks a MainActivity backgrounding, so that a later MainActivity resume is skipped
            // as keep_alive.
            keepAlivePending = activity is MainActivity
            if (currentReason.isEmpty() && keepAlivePending) {
            }
            clearLaunchNeedOpenAd()
            currentActivityRef = null
        }
    }
}
