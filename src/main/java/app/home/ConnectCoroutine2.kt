/*
 * Runs one connect attempt from the home screen: it resets view-model flags, turns a press while
 * already up into a server switch, then passes a chain of gates before calling startConnect. Gates
 * that need the user (notification permission, VPN consent) launch a request and return with the
 * state left at Starting. Region and VIP-node failures report a node_select event and call
 * abortConnect. With isRetry the intent event and notification prompt are skipped, so the existing
 * session id in lastServerName is kept.
 */
package app.home

import android.net.VpnService
import android.os.Build
import app.async.AppPrefs
import app.async.ServerState
import app.billing.EventSink
import app.billing.NetworkProbe
import app.dialogs.ServerUnavailableDialog
import app.telsalia.AppUtils
import app.telsalia.NtpClock
import app.telsalia.RegionChecks
import app.probe.ConnectionState
import app.probe.ServiceStatus
import app.probe.VpnManager
import app.resources.StringResourceIds
import app.ui2.AnalyticsEventBuilder
import app.premium.PremiumUtils
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.MainActivity
import java.util.Locale
import java.util.UUID

internal suspend fun HomeFragment.connectCoroutine2(
        isClicked: Boolean,
        showNotice: Boolean,
        isRetry: Boolean
    ) {
    val activity = this.activity as? MainActivity ?: return
    d_2.a = false
    AppPrefs.isClickConnect = isClicked
    vpnViewModel.isStopping = false
    vpnViewModel.isRefreshing = false
    vpnViewModel.lastCountry = ""
    val initialState = ServiceStatus.getState()
    // A pending connect is never torn down here; only an idle press during Started or Starting
    // stops the service and schedules a watchdog, returning without connecting.
    if (!isConnectPending() && (initialState == ConnectionState.Started || initialState == ConnectionState.Starting)) {
        // Already connected or connecting: tear down and reconnect
        setReconnecting(true)
        vpnViewModel.isTrialActive = showNotice
        connectJob?.cancel(null)
        stateJob?.cancel(null)
        showDisconnectingState()
        VpnManager.stopVpnService(1, "reconnect_switch")
        scheduleWatchdog(watchdogToken = 0, trigger = "reconnect_switch", isFastServerDisconnect = true)
        return
    }
    // The state is read again because the branch above may not apply.
    val state = ServiceStatus.getState()
    if (state == ConnectionState.Stopping) {
        return
    }
    // Starting blocks new attempts; only a retry while a connect is still pending proceeds.
    if (state == ConnectionState.Starting && (!isRetry || !isConnectPending())) {
        return
    }
    // One-time flag: the first connect ever sets the live flag and persists it, so later calls
    // skip this.
    if (!e_2.i().getBoolean("is_clicked", false)) {
        vpnViewModel.isClickedLive.value = true
        e_2.i().putBoolean("is_clicked", true)
    }
    // An active connectJob rejects a second launch unless the service is already Started.
    if (connectJob?.isActive == true && state != ConnectionState.Started) {
        return
    }
    if (!isRetry) {
        // A random UUID without dashes, 32 hex characters, serves as the attempt id for later
        // events.
        val sessionId = UUID.randomUUID().toString().replace("-", "")
        vpnViewModel.lastServerName = sessionId
        EventSink.reportEvent(
            name = "connect_intent",
            attemptId = vpnViewModel.lastServerName,
            paramsBlock = { AnalyticsEventBuilder(1, this, isClicked)(it) }
        )
    }
    // Set before any permission prompt so the Starting guard rejects repeated taps while a dialog
    // is open.
    ServiceStatus.setState(ConnectionState.Starting, "connect_pending")
    showConnectingState()
    if (!isRetry) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; a state of 1 or 2 pauses
        // the attempt for the prompt.
        if (Build.VERSION.SDK_INT >= 33) {
            val permissionState = NtpClock.getNotificationPermissionState(activity)
            if (permissionState == 1 || permissionState == 2) {
                e_2.i().putBoolean("isRequestedPostPermission", true)
                val probeId = vpnViewModel.lastServerName
                vpnViewModel.lastServerCode = probeId
                val probe = NetworkProbe()
                probe.register("perm_pop", EventBundleLambda(11))
                probe.flushLogs()
                notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
                return
            }
        }
    }
    // A null intent means VPN consent is already granted; otherwise the consent screen is launched
    // and the attempt stops here.
    val intent = VpnService.prepare(activity)
    if (intent != null) {
        val probe = NetworkProbe()
        probe.register("perm_pop", EventBundleLambda(7))
        probe.flushLogs()
        val probeId = vpnViewModel.lastServerName
        vpnViewModel.lastServerCode = probeId
        vpnPermissionLauncher.launch(intent)
        return
    }
    // The region check runs unless the stored flag was explicitly set to false.
    val checkCnEnabled = e_2.i().getBoolean("is_connect_check_cn", true)
    if (checkCnEnabled) {
        val isChina = RegionChecks.isChinaRegion()
        if (isChina) {
            val unavailableDialog = lazyBinding.value as ServerUnavailableDialog
            unavailableDialog.show()
            EventSink.reportEvent(
                name = "node_select",
                attemptId = vpnViewModel.lastServerName,
                reason = "fail",
                detail = "invalid_country"
            )
            HomeFragment.reportConnectFailure(6, this, "invalid country")
            abortConnect("pre_check_failed")
            return
        }
    }
    run {
        // For non-fast servers with sType 1, expiry is compared against local time plus the NTP
        // offset: now 1000 and offset 50 give 1050, so a stored 1040 or a missing 0 fails.
        // return@run leaves only this block, so a trial user on the matching server still reaches
        // startConnect.
        if (!ServerState.isFastServer(ServerState.currentServer) && ServerState.currentServer.sType == 1) {
            val currentTime = System.currentTimeMillis()
            val expirationLimit = AppPrefs.getNtpOffsetMs() + currentTime
            val vipExpiration = e_2.i().getLong("vip_expiration_time", 0L)
            if (vipExpiration <= expirationLimit) {
                if (PremiumUtils.isTrialRunning) {
                    val countryLower = ServerState.currentServer.country.lowercase(
                        Locale.ROOT
                    )
                    val isPornhubUhd = "pornhub ultra hd (4k)" in countryLower
                    if (isPornhubUhd) {
                        return@run
                    }
                }
                val toastMsg = getString(StringResourceIds.vip_node_tip)
                AppUtils.showToast(activity, 0, toastMsg)
                val premiumIntent = AppPrefs.createPremiumIntentByConfig(activity, "serverlist", false)
                activity.premiumResult.launch(premiumIntent)
                EventSink.reportEvent(
                    name = "node_select",
                    attemptId = vpnViewModel.lastServerName,
                    reason = "fail",
                    detail = "vip_node"
                )
                HomeFragment.reportConnectFailure(6, this, "vip node")
                abortConnect("pre_check_failed")
                return
            }
        }
    }
    // Reached only after every gate above has passed.
    startConnect(activity, showNotice)
}
