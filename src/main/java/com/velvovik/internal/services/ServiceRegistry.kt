package com.velvovik.internal.services

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationLogSource
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.base.RequestScheduler
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The ad SDK's shared services: the application and its activities, the user's privacy choices,
 * the network state, the queue of requests waiting for a connection, the SDK's extras, and how
 * prices are written in logs. The manager's start attaches the application. Its obfuscated name
 * is l_2.
 */
object ServiceRegistry : l_2(), MediationLogSource {

    /** The registry logs as the SDK's services. */
    override val logTag: String
        get() = "Services"

    @JvmField
    val contextService = ContextService()

    /** Who holds the activity a full-screen ad is shown in. */
    @JvmField
    val activityTracker = contextService

    @JvmField
    val privacy = PrivacyService { if (attached) contextService.getContext() else null }

    /** The consent strings (the same service under the names the bidders use). */
    @JvmField
    val consentInfo = privacy

    @JvmField
    val consent = privacy

    /** The app the ads are shown in; the bidders send it as the publisher (also named config). */
    @JvmField
    val appInfo = AppInfo()

    @JvmField
    val config = appInfo

    /** How many impressions this session has had so far. */
    @Volatile
    @JvmField
    var impDepth = 0

    /** The session since the application was attached; null before. */
    @Volatile
    @JvmField
    var session: Session? = null

    @JvmField
    val network = NetworkState()

    @JvmField
    val requestQueue = RequestQueue()

    /** Releases ads that are no longer shown (also named adCache). */
    @JvmField
    val adManager = AdReleaser()

    @JvmField
    val adCache = adManager

    @JvmField
    val sessionState = SessionState()

    /** Extras the manager's builder passed on; a key set again is overwritten. */
    @JvmField
    val extras = HashMap<String, String>()

    /** Prices in logs: cost per mille with two to four decimals, e.g. 2.5 as "2.50". */
    @JvmField
    val priceFormat = DecimalFormat("0.00##", DecimalFormatSymbols(Locale.US))

    @Volatile
    private var attached = false

    @Volatile
    var testMode = false
        private set

    @JvmStatic
    fun attachApplication(app: Application) {
        contextService.attach(app)
        attached = true
        if (session == null) session = Session(SystemClock.elapsedRealtime())
        network.register(app)
    }

    @JvmStatic
    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }

    /** Debug output of the ad SDK is on (see l_2.k). */
    @JvmStatic
    fun isLogEnabled(): Boolean = l_2.k()

    @JvmStatic
    fun isDebugLogging(): Boolean = isLogEnabled()

    @JvmStatic
    fun isDebugLoggingEnabled(): Boolean = isLogEnabled()

    /** Whether the app was installed from Google Play. */
    @JvmStatic
    fun isGooglePlay(): Boolean {
        if (!attached) return false
        val context = contextService.getContext()
        return try {
            val installer = if (Build.VERSION.SDK_INT >= 30) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
            installer == "com.android.vending"
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** A load waits while the device is offline; it is asked for again once online. */
    @JvmStatic
    fun isPostponed(source: Any): Boolean = attached && !network.isConnected()

    /** A session: its start (elapsed realtime, 0 while paused) and the time counted before it. */
    class Session(@JvmField var startTimeMs: Long) {
        @JvmField
        var offsetMs = 0L
    }

    /** The attached application's package name (id) and label (name, appName); null before. */
    class AppInfo {
        val id: String?
            get() = if (attached) contextService.getContext().packageName else null

        val name: String?
            get() = if (attached) contextService.getContext().let {
                it.applicationInfo.loadLabel(it.packageManager).toString()
            } else null

        val appName: String?
            get() = name
    }

    /** Until when other screen ads are held back after one was closed (epoch millis). */
    class SessionState {
        @Volatile
        var suppressUntil: Long = 0L
    }

    class AdReleaser {
        /** Destroys the ad on the main thread, where networks expect it. */
        fun release(ad: MediationAd) {
            RequestScheduler.runOnMainThread(Runnable { ad.destroy() })
        }

        fun releaseAd(ad: MediationAd) = release(ad)
    }

    /** Whether the device is online, and over Wi-Fi or Ethernet; it tells the request queue when it is back online. */
    class NetworkState {
        private var manager: ConnectivityManager? = null

        fun register(context: Context) {
            if (manager != null) return
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
            manager = cm
            try {
                cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        requestQueue.resume()
                    }
                })
            } catch (e: Throwable) {
                // Without the callback, waiting requests run with the next enqueue while online.
            }
        }

        private fun capabilities(): NetworkCapabilities? {
            val cm = manager ?: return null
            return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
        }

        /** Unknown counts as online, so nothing waits before the SDK is attached. */
        fun isConnected(): Boolean {
            if (manager == null) return true
            return capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

        fun isWifiOrEth(): Boolean {
            val caps = capabilities() ?: return false
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }

    /** Requests that wait for the device to be online; they run in the background once it is. */
    class RequestQueue {
        private val waiting = ConcurrentLinkedQueue<Runnable>()

        fun isActive(): Boolean = network.isConnected()

        fun enqueue(task: Runnable) {
            waiting.add(task)
            if (isActive()) resume()
        }

        fun resume() {
            while (true) {
                val task = waiting.poll() ?: return
                RequestScheduler.execute(task)
            }
        }
    }
}
