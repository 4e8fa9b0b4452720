/*
 * Routes taps on the home screen to an action chosen by caseIndex, each run against the owning
 * HomeFragment. The actions open premium, discount, event, routing, VIP or server screens, show a
 * feedback survey, toggle the VPN, or cancel a connect or disconnect in progress. The connection
 * branches read ServiceStatus.getState() and the view model's vpnStateFlow, then set the
 * fragment's connecting and stop flags, jobs and adGatePending before calling its state helpers.
 * Screens launched through MainActivity.premiumResult open only when the host is a MainActivity.
 */
package app.home

import app.billing.NetworkProbe
import android.content.Intent
import android.view.View
import app.async.AppPrefs
import app.dialogs.FeedbackSurveyDialog
import app.premium.PremiumViewModel
import app.probe.ConnectionState
import app.probe.ServiceStatus
import app.probe.VpnManager
import app.resources.StringResourceIds
import app.resources.StyleRes
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import com.pack.deeply.words.pages.activity.RoutingModeActivity
import com.pack.deeply.words.pages.activity.ServerActivity

class HomeClickListener(val fragment: HomeFragment, val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (caseIndex) {
            0 -> {
                fragment.run {
                    // The first element of the pair is the plan kind, which is compared with
                    // "trial" and "buy" below. A trial tap on the switch_server label never opens
                    // a premium screen. For any state ordinal other than 1 and 3, it calls
                    // selectVideoCountry with HomeActionCallback case 3, which refreshes the
                    // banners, as the callback.
                    val premiumPair = AppPrefs.groupedStateFlow.value
                    if (homeBinding?.extraText?.text == getString(StringResourceIds.switch_server) && premiumPair.first == "trial") {
                        val serviceState = ServiceStatus.getState()
                        val ordinal = serviceState.ordinal
                        if (ordinal != 1 && ordinal != 3) {
                            PremiumViewModel.selectVideoCountry(HomeActionCallback(fragment, 3))
                        } else {
                            serviceState.toString()
                        }
                        return@run
                    }
                    // Outside a MainActivity nothing is launched. A trial user whose
                    // freePremiumHubTime is still 0 gets PremiumFor4kActivity, "buy" gets
                    // PremiumBuyActivity, and any other plan gets the config-built intent with the
                    // "tabbar" source.
                    val mainActivity = activity as? MainActivity
                    if (mainActivity != null) {
                        if (premiumPair.first == "trial" && AppPrefs.freePremiumHubTime == 0L) {
                            mainActivity.premiumResult.launch(Intent(mainActivity, PremiumFor4kActivity::class.java))
                        } else if (premiumPair.first == "buy") {
                            mainActivity.premiumResult.launch(Intent(mainActivity, PremiumBuyActivity::class.java))
                        } else {
                            mainActivity.premiumResult.launch(AppPrefs.createPremiumIntentByConfig(mainActivity, "tabbar", false))
                        }
                    }
                }
            }
            1 -> {
                fragment.run {
                    // An empty countDownInfo ignores the tap, and otherwise the string is passed
                    // as the "console_data" extra.
                    if (countDownInfo.isNotEmpty()) {
                        Intent(context, DiscountRedemptionActivity::class.java).apply {
                            putExtra("console_data", countDownInfo)
                            startActivity(this)
                        }
                    }
                }
            }
            2 -> {
                fragment.run {
                    Intent(requireActivity(), HalloweenEventActivity::class.java).apply {
                        startActivity(this)
                    }
                }
            }
            3 -> {
                fragment.run {
                    // Skipped once the view binding has been cleared.
                    if (homeBinding != null) {
                        FeedbackSurveyDialog(requireContext(), StyleRes.CenterFadeScaleDialogStyle).show()
                    }
                }
            }
            4 -> {
                fragment.run {
                    Intent(requireActivity(), RoutingModeActivity::class.java).apply {
                        startActivity(this)
                    }
                }
            }
            5 -> {
                fragment.run {
                    val requireActivity = requireActivity()
                    // Started directly on the activity rather than through premiumResult, so no
                    // result comes back to MainActivity.
                    val createPremiumIntent = AppPrefs.createPremiumSimpleIntent(requireActivity, "home", false)
                    requireActivity.startActivity(createPremiumIntent)
                }
            }
            6 -> {
                fragment.run {

                    // This is the connect toggle. While the service is Starting or Stopping, only
                    // onDisconnectClicked() runs and the flags stay as they are. From Stopped,
                    // connecting becomes true, stop becomes false and a "con_click" event is
                    // logged. From Started, connecting becomes false and stop becomes true, with
                    // no event.
                    val serviceState = ServiceStatus.getState()
                    val isStarted = serviceState == ConnectionState.Started

                    serviceState.toString()

                    when (serviceState) {
                        ConnectionState.Starting, ConnectionState.Stopping -> {
                            onDisconnectClicked()
                        }
                        else -> {
                            if (!isStarted) {
                                val logger = NetworkProbe()
                                logger.register("con_click", EventBundleFiller(1, this, "home"))
                                logger.flushLogs()
                            }
                            setConnectingFlag(!isStarted)
                            setStopFlag(isStarted)
                            onDisconnectClicked()
                        }
                    }
                }
            }
            7 -> {
                fragment.run {
                    // Does nothing when buildVipStatus() or its targetActivity is null, and the
                    // target opens with "cold_start" false.
                    buildVipStatus()?.targetActivity?.let { targetActivity ->
                        requireActivity().let {
                            startActivity(Intent(it, targetActivity).putExtra("cold_start", false))
                        }
                    }
                }
            }
            8 -> {
                fragment.run {
                    val mainActivity = activity as? MainActivity
                    mainActivity?.let {
                        it.premiumResult.launch(Intent(it, ServerActivity::class.java))
                    }
                }
            }
            else -> {
                // The cancel branch takes the first matching case, so the order matters: a pending
                // connect is checked before any service and UI combination. The two Stopping cases
                // differ only in adGatePending, and adToken is incremented only where a connect or
                // a stalled stop is abandoned.
                fragment.run {
                    val serviceState = ServiceStatus.getState()
                    val uiState = vpnViewModel.vpnStateFlow.value
                    val isPaused = vpnViewModel.isPaused

                    when {
                        isConnectPending() -> {
                            adToken++
                            connectJob?.cancel()
                            watchdogJob?.cancel()
                            pendingJob?.cancel()
                            cancelConnectJob()
                            setWaitingFlag(false)
                            vpnViewModel.isStarting = true
                            setConnectingFlag(false)
                            setStopFlag(false)
                            ServiceStatus.markStopped("connect_cancelled_by_user")
                        }
                        // The service is still Started while the UI shows Stopping and no ad gate
                        // is pending, so the UI returns to the started state.
                        serviceState == ConnectionState.Started && uiState == UiFlowState.Stopping && !adGatePending -> {
                            setStartedWithMessage("disconnect_cancelled_by_user", reason = "cancel_resync_started")
                        }
                        // The service has already stopped while the UI still shows Stopping. Jobs
                        // are cancelled, the gate and both flags are cleared, and the stopped
                        // state is forced locally without calling VpnManager.
                        serviceState == ConnectionState.Stopped && uiState == UiFlowState.Stopping -> {
                            adToken++
                            connectJob?.cancel()
                            watchdogJob?.cancel()
                            pendingJob?.cancel()
                            adGatePending = false
                            setConnectingFlag(false)
                            setStopFlag(false)
                            forceStoppedState()
                            showDisconnectedState()
                        }
                        serviceState == ConnectionState.Stopping && !adGatePending -> {
                            setStartedWithMessage("disconnect_cancelled_by_user", reason = "disconnect_cancel_by_user")
                        }
                        // Reached only when adGatePending is true, since the branch above handles
                        // Stopping without it. A stop is requested again with retryCount 1, and a
                        // watchdog is scheduled under the same reason.
                        serviceState == ConnectionState.Stopping -> {
                            connectJob?.cancel()
                            watchdogJob?.cancel()
                            showDisconnectingState()
                            adGatePending = true
                            VpnManager.stopVpnService(retryCount = 1, reason = "user_stop_retry")
                            scheduleWatchdog(0, "user_stop_retry", false)
                        }
                        serviceState == ConnectionState.Stopped && uiState == UiFlowState.Starting -> {
                            abortConnect("cancel_resync_stopped")
                        }
                        else -> {
                            vpnViewModel.isStarting = true
                            setConnectingFlag(false)
                            setStopFlag(false)
                            connectJob?.cancel()
                            watchdogJob?.cancel()
                            cancelConnectJob()
                            // The state is read again after the jobs are cancelled. A paused
                            // session or any state other than Stopped is stopped through
                            // VpnManager with a watchdog, and only a plain Stopped state is forced
                            // locally. The failure report runs at most once per MainActivity,
                            // because isFirstLaunch is set to true before it.
                            val finalState = ServiceStatus.getState()
                            val nativeConnected = vpnViewModel.isPaused || finalState != ConnectionState.Stopped
                            val isPaused = vpnViewModel.isPaused
                            if (nativeConnected) {
                                showDisconnectingState()
                                VpnManager.stopVpnService(retryCount = 1, reason = "connect_cancel")
                                scheduleWatchdog(0, "connect_cancel", false)
                            } else {
                                forceStoppedState()
                            }
                            val activity = activity as? MainActivity
                            if (activity != null && activity.isFirstLaunch == false) {
                                activity.isFirstLaunch = true
                                HomeFragment.reportConnectFailure(4, this, "discon")
                            }
                        }
                    }
                }
            }
        }
    }
}
