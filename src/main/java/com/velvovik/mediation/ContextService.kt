package com.velvovik.mediation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The application the ad SDK was started with, and the app's activities as they come and go:
 * the resumed one (current) and the last one that was resumed (last), which a show may also name.
 */
class ContextService : Application.ActivityLifecycleCallbacks {

    /** Holds the activity to show in; a show call may set it directly. */
    class ActivityHolder {
        @Volatile
        var activityRef: WeakReference<Activity>? = null
    }

    val holder = ActivityHolder()

    private var application: Application? = null

    @Volatile
    private var resumed = false

    fun attach(app: Application) {
        if (application === app) return
        application?.unregisterActivityLifecycleCallbacks(this)
        application = app
        app.registerActivityLifecycleCallbacks(this)
    }

    /** The application, none before the SDK is attached. */
    val c: Application?
        get() = application

    fun getApplication(): Application =
        application ?: throw IllegalStateException("The ad SDK has no application yet")

    fun getContext(): Context = getApplication()

    /** Opens [url] in the browser from the current context (an ad's link click). */
    fun P(url: String) = app.async.NetUtils.openUrl(requireContext(), url)

    /** The last activity if it is still alive, else the application. */
    fun requireContext(): Context = getLastActivity() ?: getApplication()

    fun getCurrentActivity(): Activity? = if (resumed) getLastActivity() else null

    fun getLastActivity(): Activity? {
        val activity = holder.activityRef?.get() ?: return null
        return if (activity.isDestroyed) null else activity
    }

    override fun onActivityResumed(activity: Activity) {
        holder.activityRef = WeakReference(activity)
        resumed = true
    }

    override fun onActivityPaused(activity: Activity) {
        if (holder.activityRef?.get() === activity) resumed = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (holder.activityRef?.get() === activity) holder.activityRef = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
