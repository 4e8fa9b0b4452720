/*
 * Runs one connect attempt, optionally behind a connect-scene ad. invoke bumps host.adToken so
 * older attempts go stale, waits a second, and then either starts the VPN at once or loads and
 * shows the ad first. startAttempt does the real start, guarded by the token and a per-invoke
 * BooleanRef.
 */
package app.home

import ads.AdDisplayManager
import app.adplace.AdScene
import ads.SceneHitChecker
import app.network.ActionCallback
import app.billing.EventBundleWriter
import app.billing.EventSink
import app.billing.NetworkProbe
import app.connection.stage.AccelState
import app.probe.ServiceStatus
import app.probe.VpnManager
import com.pack.deeply.words.pages.activity.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal class ConnectAttemptCoroutine(
    private val host: HomeFragment,
    private val checkConnected: Boolean,
    private val adUnit: String,
    private val activity: MainActivity,
    private val eventName: String,
) {

    private fun startAttempt(
        token: Long,
        host: HomeFragment,
        started: Ref.BooleanRef,
        adUnit: String,
        activity: MainActivity,
        eventName: String,
    ) {
        // Does nothing once a newer invoke has bumped adToken or this attempt already started; the
        // abandoned path below relies on this.
        if (token != host.adToken || started.element) return
        started.element = true
        host.stageHolder?.updateState(AccelState.FILTERING)
        host.setWaitingFlag(true)
        (host.activity as? MainActivity)?.isFirstLaunch = false
        NetworkProbe().apply { register("con_start", ClickHandler(host, 12)) }.flushLogs()

        ServiceStatus.getState()
        // A throwing startVpnService is caught here so the failure branch runs instead of the
        // exception escaping.
        val startResult = runCatching {
            VpnManager.startVpnService(activity, adUnit, eventName, host.vpnViewModel.lastServerName)
        }
        val startError = startResult.exceptionOrNull()
        if (startError == null) {
            HomeFragment.scheduleConnect(host)
            EventSink.reportEvent("con_start", host.vpnViewModel.lastServerName, "ok", paramsBlock = ClickHandler(host, 13))
            return
        }
        // On failure the waiting flag and the pending connect job are undone, and isFirstLaunch,
        // cleared above, is set back to true.
        host.setWaitingFlag(false)
        host.cancelConnectJob()
        NetworkProbe()
            .apply { register("cf2_con_start", EventBundleWriter(host.vpnViewModel.lastServerName, "fail", "start_service_failed") { ActionCallback(startError, 27)(it) }) }
            .flushLogs()
        HomeFragment.reportConnectFailure(6, host, "start service failed:${startError.message}")
        activity.isFirstLaunch = true
        host.showConnectFailedToast()
        HomeFragment.onConnectClicked(host)
    }

    suspend operator fun invoke() {
        host.adToken++
        val token = host.adToken
        // Without checkConnected the ad path is skipped entirely.
        val canShowConnectAd = if (checkConnected) AdDisplayManager.canShow(AdScene.CONNECT) else false
        val gateStartMs = System.currentTimeMillis()
        delay(1000L)
        val started = Ref.BooleanRef()
        if (!canShowConnectAd) {
            startAttempt(token, host, started, adUnit, activity, eventName)
            return
        }
        // The scene check gets what is left of a 2000 ms budget counted from gateStartMs: 1050 ms
        // elapsed leaves 950, and anything past 2000 becomes 0.
        val remainMs = (2000L - (System.currentTimeMillis() - gateStartMs)).takeIf { it >= 0L } ?: 0L
        SceneHitChecker.checkSceneAsync(
            AdScene.CONNECT,
            remainMs,
            ConnectController(token, host, 0),
            AdDisplayManager::load,
        )
        // If no newer attempt began during the check, the ad gets at most 20 s, and the VPN start
        // follows whether it finished or timed out.
        if (token == host.adToken) {
            withTimeoutOrNull(20_000L) {
                ConnectCoroutine(activity, host).invoke()
            }
            startAttempt(token, host, started, adUnit, activity, eventName)
            return
        }
        AdDisplayManager.logBlocked(AdScene.CONNECT, "abandoned")
        startAttempt(token, host, started, adUnit, activity, eventName)
    }
}
