/*
 * Runs one-time startup work on the first activity creation and keeps a count of started
 * activities on the shared app object. The launched flag is a shared reference, so every callback
 * on this tracker sees the same value. onActivityStarted raises the count and onActivityStopped
 * lowers it. A start that raises the count from zero logs an analytics event and schedules
 * periodic work.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.scope.AppScope
import app.billing.NetworkProbe
import analytics.Analytics
import app.work.WorkScheduler
import app.work.AppContextHolder
import com.pack.deeply.words.app.SoApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ActivityTracker(
    val launched: Ref.BooleanRef,
    val app: SoApplication
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // The flag is set before any work runs, so later activity creations skip this block.
        if (launched.element) return
        launched.element = true
        NetworkProbe().flushDefaultLog()
        AppScope.scope().launch { WorkScheduler.runDeepLinkProbe() }
        NetworkProbe().apply { register("a_launch_1", null) }.flushLogs()
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment yields the old value, so this runs only on a move from 0 to 1; KEEP
        // leaves any periodic job already scheduled in place.
        app.activityCount++.takeIf { it == 0 }?.let {
            Analytics.logEvent("app", null)
            WorkScheduler.schedule(AppContextHolder.getApplication(), androidx.work.ExistingPeriodicWorkPolicy.KEEP)
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero when a stop has no matching counted
        // start.
        if (app.activityCount > 0) {
            app.activityCount--
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
