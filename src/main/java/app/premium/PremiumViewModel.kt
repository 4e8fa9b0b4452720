/*
 * Holds the premium screen's state and reacts to VPN state changes. onVpnStateChanged publishes
 * each state through vpnState. On Started it launches the trial countdown, TimeTicker and
 * VipExpiryWatcher on the ViewModel's own IO scope, and on Stopped it cancels the ticker and the
 * watcher. Job handles are kept in tickerJob, vipJob and the AppPrefs scopes so that a repeated
 * Started or refresh request does not launch a second copy of a job that is still active.
 * Companion helpers pick video servers, open the store listing and classify the network, working
 * on ServerState and AppPrefs rather than on the instance.
 */
package app.premium

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri

import androidx.compose.runtime.mutableLongStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ads.AdDisplayManager
import app.async.AppPrefs
import app.async.ServerState
import app.network.ServerMenuCache
import app.node.NodePool
import app.node.NodeTracker
import prefs.PrefsReader
import app.home.UiFlowState
import app.probe.ServiceStatus
import app.probe.ConnectionState

import com.pack.deeply.words.pages.bean.NodeQuery
import com.pack.deeply.words.pages.bean.Server

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PremiumViewModel : ViewModel() {
    val loadingLive = MutableLiveData<Boolean>()
    val isClickedLive = MutableLiveData(com.bumptech.glide.e_2.i().b("is_clicked", false))
    val trialLive = MutableLiveData(false)
    val retryCountLive = MutableLiveData(0)
    private val vpnState = MutableStateFlow(UiFlowState.IDLE)
    val vpnStateFlow = vpnState
    /**
     * replay = 1 gives each new collector the latest event. DROP_OLDEST with 64 extra slots means
     * emitters never suspend; the oldest buffered events are discarded instead.
     */
    val statusEvents = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val eventFlow = statusEvents.asSharedFlow()

    var isLoading = false
    var isReconnecting = false
    var isStarting = false
    var isStopping = false
    var isSelectingCountry = false
    var isVideoFlow = false
    internal var isTrialActive = false
    var isVipActive = false
    var isFastNode = false
    var isRefreshing = false
    /** Set while a connect that was asked for is pending (setConnectingFlag); its success opens the connected page. */
    var isPaused = false
    /** Set while a connect waits for the service to start; the connect watchdog reads it. */
    var waiting = false

    /**
     * Each job is launched only when the previous one is missing or inactive, so at most one
     * ticker and one expiry watcher run from this instance.
     */
    private var tickerJob: Job? = null
    private var vipJob: Job? = null
    /**
     * PremiumCountdown rewrites this every second while a trial runs; the 30-minute value only
     * matters before the first countdown.
     */
    var remainingMillis: Long = 30 * 60 * 1000L

    var lastCountry: String = ""
    var lastServerName: String = ""
    var lastServerCode: String = ""

    /**
     * This scope is not viewModelScope and onCleared does not cancel it, so the countdown, ticker,
     * watcher and refresh jobs launched here keep running after the ViewModel is cleared.
     */
    internal val scope by lazy { CoroutineScope(Dispatchers.IO) }

    val startTimeState = mutableLongStateOf(0L)
    val elapsedTimeState = mutableLongStateOf(0L)

    private val lifecycleObserver = AppLifecycleObserver()
    val defaultCode = "-3"
    /**
     * Recomputed on every read, because the active network can change between reads.
     */
    val networkType: String
        get() = getNetworkType()
    /** Whether the "help us grow" prompt shows (GrowPromptDelay). */
    val helpUsGrowVisible = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * The observer is added to the process-wide lifecycle and is removed again in onCleared; the
     * two calls must stay paired.
     */
    init {
        viewModelScope.launch { CollectorStarter(this@PremiumViewModel).run() }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    public override fun onCleared() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    companion object {
        /**
         * Stopped and Failed both map to Stopped, so collectors cannot tell "ended" from
         * "failed".
         */
        internal fun mapVpnState(d0: ConnectionState): UiFlowState =
            when (d0) {
                ConnectionState.Stopped -> UiFlowState.Stopped
                ConnectionState.Starting -> UiFlowState.Starting
                ConnectionState.Started -> UiFlowState.Started
                ConnectionState.Stopping -> UiFlowState.Stopping
                ConnectionState.Failed -> UiFlowState.Stopped
            }

        /**
         * Returns null when there is no cached menu, no "video" special flow, or no micro whose
         * type matches the 4K type string case-insensitively.
         */
        internal fun getVideoServers(): List<Server>? {
            val specialFlow = ServerMenuCache.loadCachedMenu()?.specialFlow("video")
            val cfg = specialFlow?.micros?.find { it.microType.lowercase() == "pornhub ultra hd (4k)" } ?: return null
            // Each country becomes a server that shows the country name, or the country code when
            // the name is blank, and that uses the code as ovpnPath.
            val country = cfg.countries.map { c -> Server(microBean = cfg.microType, country = c.countryName.ifBlank { c.countryCode }, ovpnPath = c.countryCode, sType = 1, flowType = "video") }
            // If the micro lists no countries, a single server keyed by the micro type is
            // returned, so a matching micro never yields an empty list.
            return country.ifEmpty { listOf(Server(microBean = cfg.microType, ovpnPath = cfg.microType, sType = 1, flowType = "video")) }
        }

        /**
         * Does nothing, and never calls invoke, when the grouped server list is null or empty.
         * Otherwise it fills every ServerState selection field before calling invoke, so the
         * callback sees the new selection.
         */
        fun selectVideoCountry(invoke: () -> Any?) {
            val servers = AppPrefs.groupedStateFlow.value.second
            if (servers.isNullOrEmpty()) return
            val country = servers.first().country
            // Falls back to "Video" when the cached menu has no video flow.
            val flowCode = ServerMenuCache.loadCachedMenu()?.specialFlow("video")?.flowType ?: "Video"
            ServerState.nodeQuery = NodeQuery(flowType = flowCode, countryCode = country)
            ServerState.selection = Triple(true, country, country)
            ServerState.userSelected = true
            ServerState.videoServer = Server(microBean = country, ovpnPath = country, sType = 1, flowType = "video")
            ServerState.randomServer = servers.random()
            // Resets the candidate list to a new, empty list for the new selection.
            ServerState.candidates = CopyOnWriteArrayList<Server>()
            NodeTracker.track(ServerState.nodeQuery, "hub_4k", "user_select")
            invoke()
        }

        fun openStoreListing(context: Context, packageName: String) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse("market://details?id=$packageName")
            }
            // The store-app intent is used only when some activity resolves it; otherwise the same
            // intent is reused with its data replaced.
            if (intent.resolveActivity(context.packageManager) != null) {
                AdDisplayManager.runWithStateReset("store", OpenIntentBlock(context, intent, 0))
            } else {
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                // Web listing is opened when something resolves it; failures are ignored
                if (intent.resolveActivity(context.packageManager) != null) {
                    runCatching {
                        AdDisplayManager.runWithStateReset("store", OpenIntentBlock(context, intent, 1))
                    }
                }
            }
        }

        /**
         * True only when all four conditions hold. The selected server's country contains the 4K
         * type string, and the service is started. The VIP expiry is at or before NTP-corrected
         * now, so a default of 0 counts as no paid VIP. The trial is running.
         */
        fun isTrialVipActive(): Boolean {
            val isVideoHub = ServerState.emptyServer.country.lowercase().contains("pornhub ultra hd (4k)")
            return isVideoHub && ServiceStatus.isStarted() &&
                PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") <=
                System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() && PremiumUtils.isTrialRunning
        }

        /**
         * VPN is tested first, so a VPN running over Wi-Fi reports "vpn". A missing service,
         * network or capability set, or any thrown exception, yields "none".
         */
        fun getNetworkType(): String = runCatching {
            val cm = ContextCompat.getSystemService(AppPrefs.application, ConnectivityManager::class.java) ?: return@runCatching "none"
            val nw = cm.activeNetwork ?: return@runCatching "none"
            val caps = cm.getNetworkCapabilities(nw) ?: return@runCatching "none"
            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cell"
                else -> "none"
            }
        }.getOrDefault("none")
    }


    internal suspend fun onVpnStateChanged(s: UiFlowState) {
        // The state is emitted before any side effects, so collectors see Started or Stopped even
        // if a later step throws.
        vpnState.emit(s)
        when (s) {
            UiFlowState.Started -> {
                viewModelScope.launch(Dispatchers.IO) { ExternalTrackingBlock(this@PremiumViewModel).invoke() }

                // Trial countdown
                if (AppPrefs.groupedStateFlow.value.first == "trial" && isTrialVipActive()) {
                    // AppPrefs.secondaryScope holds the countdown job. A new countdown starts only
                    // when that job is null or finished, so a repeated Started does not run two
                    // countdowns.
                    val continueCount = AppPrefs.secondaryScope
                    if (continueCount == null || !continueCount.isActive) {
                        AppPrefs.secondaryScope = scope.launch(Dispatchers.IO) { PremiumCountdown(this@PremiumViewModel).invoke() }
                    }
                }

                // Fast node: record timestamp
                if (ServerState.nodeQuery.isFast) {
                    val currentTime = System.currentTimeMillis()
                    com.bumptech.glide.e_2.i().i("ufo_fast_last_good_connect", currentTime.toString())
                    com.bumptech.glide.e_2.i().f("ufo_fast_force_refetch", false)
                    com.bumptech.glide.e_2.i().f("ufo_fast_pool_exhausted", false)
                    // The failed-node list is replaced under NodePool.lock, so a good fast connect
                    // starts the pool with no failures recorded.
                    synchronized(NodePool.lock) {
                        NodePool.setFailedNodes(emptyList())
                    }
                } else {
                    // VIP active check
                    val appnc = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
                    // Nodes are marked connected only while the stored VIP expiry is later than
                    // NTP-corrected now; non-VIP users skip this step.
                    if (PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") > appnc) {
                        NodePool.markConnected(ServerState.nodeQuery)
                    }
                }

                // Start ticker, VIP watcher
                if (tickerJob?.isActive != true) {
                    tickerJob = scope.launch { TimeTicker().invoke() }
                }
                // Only servers with a non-zero sType get an expiry watcher.
                if (ServerState.emptyServer.sType != 0 && vipJob?.isActive != true) {
                    vipJob = scope.launch { VipExpiryWatcher().invoke() }
                }
            }

            UiFlowState.Stopped -> {
                viewModelScope.launch(Dispatchers.IO) { ExternalTrackingBlock(this@PremiumViewModel).invoke() }

                // The countdown is not cancelled here. It leaves its loop on its next tick, once
                // ServiceStatus reports stopped, and then records the time left.
                tickerJob?.cancel()
                vipJob?.cancel()
            }

            else -> {}
        }
    }

    /** A connect has been asked for (a tap, or a network the user protects); false once it is over. */
    fun setConnectingFlag(connecting: Boolean) {
        isPaused = connecting
    }

    /** Marks that a connect succeeded; the help dialog after a later stop waits for it. */
    fun recordNetSuccess() {
        com.bumptech.glide.e_2.i().putBoolean("record_net_success", true)
    }

    /** VIP is gone: its expiry watcher has nothing left to watch. */
    fun clearVipState() {
        vipJob?.cancel()
        vipJob = null
    }

    /** VIP was granted while connected to a VIP node: the expiry watcher follows the new expiry. */
    internal fun restartVipWatcher() {
        vipJob?.cancel()
        // The watcher is cancelled before the relaunch so that only one remains. When the service
        // is down or the server has sType 0, vipJob is left cancelled rather than null.
        if (ServiceStatus.isStarted() && ServerState.emptyServer.sType != 0) {
            vipJob = scope.launch { VipExpiryWatcher().invoke() }
        }
    }

    fun refreshUser() {
        val startTime = ""
        // A refresh whose job in AppPrefs.primaryScope is still active blocks a new one. Duplicate
        // calls return without effect.
        if (AppPrefs.primaryScope?.isActive == true) return
        AppPrefs.primaryScope = scope.launch(Dispatchers.IO) { UserRefreshBlock(startTime, this@PremiumViewModel).invoke() }
    }
}
