/*
 * Does one of two launch-screen jobs, chosen by kind. Kind 0 collects the loading animation's
 * frame drawables. Any other kind picks the next screen and leaves. To route, it reports ad-fill
 * and loading times on a cold start. It then chooses between the main screen and three paywall
 * screens from the session, remote flags and the subscription expiry, records that outcome in
 * SecurityChecker, starts the chosen screen and finishes the launch activity.
 */
package app.ui2

import android.content.Intent
import ads.AdDisplayManager
import androidx.lifecycle.lifecycleScope
import app.ads.SimpleEventBundleBuilder
import app.async.AppPrefs
import app.billing.NetworkProbe
import app.metrics.SecurityChecker
import app.telsalia.AppUtils
import app.telsalia.RegionChecks
import app.payment.analytics.SubPlanManager
import prefs.PrefsReader
import app.ui.ExitAfterDelayCoroutine
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.LaunchActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PayWallActivity
import com.pack.deeply.words.pages.activity.PayWallTrailActivity
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The caller must know which kind it built, since the result is an ArrayList<Int> for kind 0 and
 * Unit otherwise.
 */
class LaunchRouteLambda(
    val launchActivity: LaunchActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Drawable ids of the loading animation frames that exist in the package
            val frames = ArrayList<Int>()
            // Names run from loading_00000 to loading_00046, so index 7 gives loading_00007, and
            // the list keeps index order.
            for (index in 0..46) {
                val identifier = launchActivity.resources.getIdentifier(
                    String.format("loading_%05d", index),
                    "drawable",
                    launchActivity.packageName
                )
                if (identifier != 0) {
                    frames.add(identifier)
                }
            }
            frames
        }
        else -> {
            val activity = launchActivity
            // In the China region ads are switched off and the activity exits after a delay; no
            // destination is started.
            if (RegionChecks.isChinaRegion()) {
                AdDisplayManager.enabled = false
                AdDisplayManager.enabled = false
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ExitAfterDelayCoroutine.run(activity)
                }
            } else {
                val session = activity.launchSession
                // Timings are reported only on a cold start, both measured from the session start
                // time.
                if (session.isColdStart) {
                    session.finishTime = System.currentTimeMillis()
                    // When no ad was shown adShowTime is still 0, so it takes the finish time and
                    // both events report the same span.
                    if (session.adShowTime == 0L) {
                        session.adShowTime = session.finishTime
                    }
                    val adFillMs = AppUtils.formatDuration(session.startTime, session.adShowTime)
                    NetworkProbe().apply {
                        register("ad_fill_time", SimpleEventBundleBuilder(adFillMs, 5))
                        this.flushLogs()
                    }
                    val loadingMs = AppUtils.formatDuration(session.startTime, session.finishTime)
                    NetworkProbe().apply {
                        register("loading_time", SimpleEventBundleBuilder(loadingMs, 6))
                        this.flushLogs()
                    }
                }

                val isFirst = session.isFirst
                // A first launch goes straight to the main screen when the activity is ready or
                // the region is Russian.
                val splashNoAd = isFirst && (activity.ready || LaunchActivity.isRussianRegion())
                // The paywall is due only on a later launch with no ad shown, with cold_promption
                // on (default true), and either the VIP expiry (0 if absent) at or before now plus
                // the NTP offset, or payStatus equal to "8".
                val shouldShowPaywall = !session.isFirst && !session.showAdSuccess &&
                    e_2.i().getBoolean("cold_promption", true) &&
                    (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") <=
                        System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() ||
                        AppPrefs.payStatus == "8")
                // With third-party payments the paywall_test_ru variant is read once and cached in
                // SubPlanManager, and only the value default selects PayWallActivity.
                val thirdPayments = shouldShowPaywall && SubPlanManager.isThirdPaymentsEnabled()
                val variantRu = if (thirdPayments) {
                    if (SubPlanManager.paywallVariant == null) {
                        SubPlanManager.paywallVariant = e_2.i().getString("paywall_test_ru", "default")
                    }
                    SubPlanManager.paywallVariant == "default"
                } else {
                    false
                }

                // Order matters: a shown ad or splashNoAd wins first, then first launches and
                // paywalls without third payments go to the premium popup. Example: a later launch
                // with no ad, an expired VIP, third payments on and variant default gives
                // PayWallActivity; any other variant gives PayWallTrailActivity.
                val destination: Class<*> = when {
                    session.showAdSuccess || splashNoAd -> MainActivity::class.java
                    session.isFirst || (shouldShowPaywall && !thirdPayments) ->
                        PremiumPaidPopupActivity::class.java
                    variantRu -> PayWallActivity::class.java
                    shouldShowPaywall -> PayWallTrailActivity::class.java
                    else -> MainActivity::class.java
                }

                // Stores the launch outcome: first-launch flag, cost in ms since session start, ad
                // result, reported reset to false, and a label mapped from the destination class.
                SecurityChecker.isFirstLaunch = session.isFirst
                SecurityChecker.launchCost = System.currentTimeMillis() - session.startTime
                SecurityChecker.showAdSuccess = session.showAdSuccess
                SecurityChecker.reported = false
                SecurityChecker.paywallType = when (destination) {
                    PremiumPaidPopupActivity::class.java -> "premium"
                    PayWallActivity::class.java -> "paywall"
                    PayWallTrailActivity::class.java -> "trail"
                    else -> "none"
                }

                // A hot start opened from the paywall only finishes this activity and starts no
                // destination.
                if (!session.isColdStart &&
                    activity.intent.getBooleanExtra("hot_launch_from_paywall", false)
                ) {
                    activity.TAG
                    activity.finish()
                } else {
                    val intent = Intent(activity, destination)
                    // Only non-main destinations receive the cold_start extra.
                    if (destination != MainActivity::class.java) {
                        intent.putExtra("cold_start", session.isColdStart)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            // Routing returns Unit, which is why invoke is typed Any?.
            Unit
        }
    }
}
