package com.pack.deeply.words.app

import android.app.Application
import android.content.Context
import ad.config.RemoteAdConfigStore
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import ads.AdSdkInitializer
import app.async.AppPrefs
import app.billing.BillingManager
import app.billing.NetworkProbe
import app.bootstrap.ActivityTracker
import app.bootstrap.AppsFlyerInitializer
import app.bootstrap.BackgroundTaskAction
import app.bootstrap.NetworkCallbackRegistrar
import app.bootstrap.RemoteConfigSetup
import app.bootstrap.SubPlanConfigLoader
import app.db2.TrackingManager
import app.home.warmup
import app.network.UserInfoManager
import app.resources.StringRes
import app.dispatch.CrashFilterHandler
import app.locale.NetworkChangeListener
import app.scope.AppScope
import app.ui2.BackgroundTask
import app.ui2.SetupSuspendAction
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The application: holds itself for code without a context, and starts the app-wide layer (remote
 * config, the ad and pay config, attribution, activity tracking, network callbacks and the
 * physical network's baseline, the tracking store, plan config, the region check, the server clock
 * offset, the ad SDK and billing's products).
 */
class SoApplication : Application(), Configuration.Provider {
    /** Set by RemoteConfigSetup at start-up. */
    lateinit var remoteConfig: FirebaseRemoteConfig

    /** The terms of service the premium screens open. */
    val BASE_USER_PROTOCAL_URL = "https://app.example/pdf/terms.pdf"

    /** Activities started and not yet stopped; ActivityTracker keeps the count. */
    var activityCount = 0

    /** WorkManager starts on its first use (WorkScheduler) with the default setup. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    init {
        // Known harmless crashes (Room's cursor window, OkHttp's HTTP/2 reader) are dropped; the
        // rest go on to the handler that was there before.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashFilterHandler(this, Thread.getDefaultUncaughtExceptionHandler())
        )
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appStartTime = System.currentTimeMillis()
        AppPrefs.application = this
        // The theme chosen in the settings (ActionDispatcher kind 14 applies it when chosen).
        AppCompatDelegate.setDefaultNightMode(when (AppPrefs.getAppThemeType()) { "System" -> -1; "Light" -> 1; else -> 2 })
        NetworkProbe.app = this
        BillingManager.application = this
        // On a device the libraries' init providers (manifest) start these before onCreate; a host
        // that starts no provider first gets them here. Neither does anything a second time.
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)

        RemoteConfigSetup(this).run()
        // The bundled ad and pay config; the remote config's value, once fetched, replaces its groups.
        RemoteAdConfigStore.saveConfig(this, resources.openRawResource(StringRes.remote_ad_config).bufferedReader().use { it.readText() })
        AppsFlyerInitializer.initialize()
        registerActivityLifecycleCallbacks(ActivityTracker(Ref.BooleanRef(), this))
        NetworkCallbackRegistrar().run()
        // The physical network's watcher, from its first state (the baseline a connect's refresh
        // compares with): a change of network refreshes NetworkState.
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(NetworkChangeListener())
        NetworkProbe.cachedInfo = TrackingManager(this)

        val scope = AppScope.scope()
        SubPlanConfigLoader.load(scope)
        scope.launch { BackgroundTaskAction().run() }
        // Measures the server clock offset that VIP checks add to the device clock.
        scope.launch { BackgroundTask() }
        scope.launch { AdSdkInitializer().run() }
        // Connects billing and queries the config's products, which the pay pages list.
        scope.launch { warmup() }
        scope.launch(block = SetupSuspendAction(2, null) as suspend CoroutineScope.() -> Unit)
        isEnabled = true
    }

    companion object {
        @JvmStatic
        lateinit var instance: SoApplication

        @JvmStatic
        val appContext: Context
            get() = instance

        /** When this process's onCreate began, in device-clock milliseconds. */
        @JvmStatic
        var appStartTime = 0L

        /** True once onCreate has started the app-wide layer. */
        @JvmStatic
        var isEnabled = false

        /** The launch screen's user-info load. */
        @JvmStatic
        val userInfoManager = UserInfoManager()

        /** True for the first main screen after a cold start; MainActivity reads and clears it. */
        @JvmStatic
        var isRealOpen = true
    }
}
