/*
 * Routes many HomeFragment reactions through one Function1 whose constructor-chosen kind decides
 * how an incoming value is handled. The largest branches turn flow states and VPN state events
 * into screen updates, connect and stop bookkeeping, and analytics. The remaining branches refresh
 * banners and premium-hub texts, react to service errors, or fill an event Bundle with the current
 * ServerState connection details. Kind 4 records the last status, message and time on the fragment
 * before acting, so repeated events within fragment.retryBaseMs are dropped. Kind 4 also flips
 * vpnViewModel flags that its own later stop events read.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import operation.OperationConfig
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.async.AppPrefs
import app.async.ServerState
import app.async.containsNoSpace
import app.binding.HomeScreenBinding
import app.premium.PremiumViewModel
import app.billing.EventBundleWriter
import app.billing.NetStateReportContext
import app.billing.NetworkProbe
import app.billing.EventSink.Companion.reportEvent
import app.message.RefreshIpEvent
import app.analytics.AnalyticsHelper
import app.extras.ReasonExtras
import app.telsalia.AppUtils
import app.telsalia.NtpClock
import app.network.ConnectionHelper
import app.network.NodeStore
import app.network.RemoteConfigUtils
import prefs.PrefsReader
import app.premium.PremiumUtils
import app.premium.VpnStateEvent
import app.probe.NodeSpeedMonitor
import app.probe.ServiceStatus
import fonts.FontLoader as FontResources
import app.scope.AppScope
import app.ui2.CustomTypefaceSpan2
import app.work.AppContextHolder
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.e_2
import com.facebook.appevents.AppEventsLogger
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The kind is fixed at construction and selects one branch of invoke. Any kind other than 0 to 12
 * falls to the final branch, which expects a Bundle. T must match the cast in the chosen branch,
 * or invoke throws ClassCastException at runtime.
 */
class ClickHandler<T>(
    val fragment: HomeFragment,
    val kind: Int
) : Function1<T, Unit> {

    /**
     * Each branch casts input to its own type and works only through the fragment, its
     * vpnViewModel and the shared singletons, so invoke returns nothing and every result is a side
     * effect.
     */
    override fun invoke(input: T) {
        when (kind) {
            // Kind 0 ignores its input. It registers "helpus_show_rate" with no parameter writer,
            // flushes the probe, then opens the store listing for this app's own package name.
            0 -> {
                val probe = NetworkProbe()
                probe.register("helpus_show_rate", null)
                probe.flushLogs()
                PremiumViewModel.openStoreListing(fragment.requireActivity(), fragment.requireActivity().packageName)
            }

            1 -> {
                // The config is swapped in only when it differs by equals. The failed banner keys
                // are cleared only then, so banners that failed for the current config are not
                // retried for an equal one.
                val cfg = input as OperationConfig
                if (cfg != fragment.operationConfig) {
                    fragment.operationConfig = cfg
                    fragment.failedBannerKeys.clear()
                }
                // These refresh steps run on every emission, even when an equal config arrived and
                // nothing was replaced.
                fragment.preloadBannerImages()
                fragment.updateSection("operation_config")
                fragment.showOperationSnackbar()
                fragment.updateOperationNotice()
                fragment.scheduleBannerRefresh()
            }

            2 -> {
                val uiFlow = input as UiFlowState
                // Render the flow state; IDLE (nothing arrived yet) redraws the fragment's current state
                val effective = if (uiFlow != UiFlowState.IDLE) {
                    uiFlow
                } else {
                    HomeFragment.currentUiState()
                }
                // Ordinals 0, 2, 3 and 4 pick the disconnected, connecting, connected and error
                // views. Any other ordinal draws nothing here but still reaches the button update
                // below.
                when (effective.ordinal) {
                    0 -> {
                        // The pending state job is cancelled before the disconnected view is
                        // drawn.
                        fragment.stateJob?.cancel()
                        fragment.showDisconnectedState()
                    }
                    2 -> {
                        fragment.showConnectingState()
                    }
                    3 -> {
                        // The three reasons count as cancellations. For them no net success is
                        // recorded, and showConnectedState receives false.
                        val reason = HomeFragment.lastStopReason()
                        val cancelled = reason == "disconnect_cancelled_by_user" ||
                            reason == "disconnect_flow_cancelled" ||
                            reason == "stop_dispatch_failed"
                        if (!cancelled) {
                            val viewModel = fragment.vpnViewModel
                            // recordNetSuccess runs only while getShowHelpTime is 0. It runs on
                            // the IO dispatcher inside viewModelScope, so it is tied to the view
                            // model's life.
                            if (AppPrefs.getShowHelpTime() == 0L) {
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.recordNetSuccess()
                                }
                            }
                        }
                        fragment.showConnectedState(!cancelled)
                    }
                    4 -> {
                        fragment.showErrorState()
                    }
                }
                // Button visibility is updated for every effective state except Started, whichever
                // ordinal branch ran.
                if (effective != UiFlowState.Started) fragment.updateButtonVisibility(effective)
            }

            3 -> {
                // Kind 3 refreshes the operation banners only on true. A false value is ignored.
                val on = input as Boolean
                if (on) {
                    fragment.refreshOperationBanners()
                }
            }

            4 -> {
                val event = input as VpnStateEvent
                val status = event.status
                val message = event.message
                val now = System.currentTimeMillis()
                // Ignore the same state and message repeated within the retry window
                if (fragment.lastVpnState == status &&
                    fragment.pendingReason == message &&
                    now - fragment.lastStateChangedAt < fragment.retryBaseMs
                ) {
                    return
                }
                // The fields are stored before any handling, so the next identical event is caught
                // by the check above. For example, with retryBaseMs of 2000, the same status and
                // message 1500 ms later return early, and 2500 ms later they are handled again.
                fragment.lastVpnState = status
                fragment.pendingReason = message
                fragment.lastStateChangedAt = now
                // Ordinal 2 is the path that reports "con_result" as "ok". Ordinals 0 and 4 share
                // the stop and failure path. All other statuses only update the fields stored
                // above.
                when (status.ordinal) {
                    2 -> {
                        fragment.cancelConnectJob()
                        // A cancellation message resets the session and ads and returns before any
                        // success bookkeeping, flag change or event.
                        if (message == "disconnect_cancelled_by_user" ||
                            message == "disconnect_flow_cancelled" ||
                            message == "stop_dispatch_failed"
                        ) {
                            HomeFragment.resetSessionAndAds()
                            return
                        }
                        val wasPaused = fragment.vpnViewModel.isPaused
                        fragment.setWaitingFlag(false)
                        fragment.setConnectingFlag(false)
                        // Clearing lastCountry means a later stop with a blank message falls back
                        // to "unknown" when stopReason is built below.
                        fragment.vpnViewModel.lastCountry = ""
                        HomeFragment.resetSessionAndAds()

                        // On the next stop, with isVideoFlow false, shouldUpdateUi needs
                        // isVipActive true and isFastNode false. Setting both here arms exactly
                        // one stop log per successful connection.
                        fragment.vpnViewModel.isVipActive = true
                        fragment.vpnViewModel.isFastNode = false
                        fragment.setReconnecting(false)
                        if (wasPaused) {
                            fragment.vpnViewModel.isStopping = true
                            fragment.maybeOpenStartedActivity()
                        }
                        // "user_is_connected" is written only while it still reads false, so the
                        // default log is flushed once for this key.
                        if (!e_2.i().getBoolean("user_is_connected", false)) {
                            e_2.i().putBoolean("user_is_connected", true)
                            NetworkProbe().flushDefaultLog()
                        }
                        // The first connect time is written only while it is empty. It is stored
                        // as whole seconds since ServerState.connectStartTime, with a minimum of
                        // "1". For example, 450 ms gives 0, which is stored as "1", and 12300 ms
                        // is stored as "12".
                        if (e_2.i().getString("user_first_connect_time", "").length == 0) {
                            val elapsed = System.currentTimeMillis() - ServerState.connectStartTime
                            val valueStr = if (elapsed / 1000 > 0L) {
                                ((System.currentTimeMillis() - ServerState.connectStartTime) / 1000).toString()
                            } else {
                                "1"
                            }
                            e_2.i().putString("user_first_connect_time", valueStr)
                            NetworkProbe().flushDefaultLog()
                        }
                        System.currentTimeMillis()
                        // The block runs only while isFirstLaunch is false and sets it at once.
                        // The result event, net report and success events are therefore sent once
                        // until that flag is cleared elsewhere.
                        if (!(fragment.requireActivity() as MainActivity).isFirstLaunch) {
                            (fragment.requireActivity() as MainActivity).isFirstLaunch = true
                            reportEvent(
                                "con_result",
                                fragment.vpnViewModel.lastServerName,
                                "ok",
                                paramsBlock = { EventBundleLambda(14)(it) }
                            )
                            // The net report is skipped while isStarting is true. It is sent from
                            // AppScope's scope rather than from the fragment's lifecycleScope.
                            if (!fragment.vpnViewModel.isStarting) {
                                val probe = NetworkProbe()
                                val netType = fragment.vpnViewModel.networkType
                                // All fields are read now, before the coroutine starts, so later
                                // ServerState changes do not alter the report. setProtocol becomes
                                // "fail" for an empty protocol, ping is true only for a positive
                                // speed, and retry is 1 when AppPrefs is initialized.
                                val reportContext = NetStateReportContext(
                                    connectTag = ServerState.sessionKey,
                                    startState = AppPrefs.getFirstCountry(),
                                    endIp = ServerState.emptyServer.host,
                                    endState = ServerState.emptyServer.code,
                                    endType = ServerState.serverTag,
                                    endType2 = ServerState.countryOrLocation,
                                    origin = NodeStore.fallbackTag,
                                    protocol = ServerState.mapProtocolToGroup(ServerState.emptyServer.protocol),
                                    setProtocol = if (ServerState.emptyServer.protocol.length > 0) ServerState.emptyServer.protocol else "fail",
                                    ping = ServerState.emptyServer.speed > 0.0,
                                    retry = if (AppPrefs.initialized) 1 else 0,
                                    mode = AppPrefs.routingMode,
                                    selectionType = ServerState.connectMode,
                                    attemptId = fragment.vpnViewModel.lastServerName
                                )
                                AppScope.scope().launch {
                                    probe.sendNetReport(reportContext, netType)
                                }
                            }
                            val successProbe = NetworkProbe()
                            // Kind 11 of this handler is the parameter writer for "con_success",
                            // so the event Bundle gets the connection details filled in by that
                            // branch.
                            successProbe.register("con_success", ClickHandler<Bundle>(fragment, 11))
                            successProbe.flushLogs()
                            AppEventsLogger.newLogger(fragment.requireContext()).logEvent(
                                "fb_mobile_achievement_unlocked",
                                Analytics.singleBundle("fb_description", "connect_success")
                            )
                            // Any exception from the AppsFlyer call is swallowed by runCatching,
                            // so a failure there does not break the connect handling.
                            runCatching {
                                AppsFlyerLib.getInstance().logEvent(
                                    AppContextHolder.getContext(),
                                    "con_success",
                                    null
                                )
                            }
                        }
                        // Both the connected path and the stop path call launchRefresh(false).
                        ConnectionHelper.launchRefresh(false)
                        // The discount flag is cleared before the dialog is launched, so the
                        // dialog shows once. If the fragment is not resumed, the flag stays set
                        // and nothing is shown.
                        if (fragment.isResumed) {
                            if (e_2.i().getBoolean("is_should_show_discount", false)) {
                                e_2.i().putBoolean("is_should_show_discount", false)
                                fragment.lifecycleScope.launch(Dispatchers.Main) {
                                    fragment.showDiscountDialog()
                                }
                            }
                        }

                        EventBus.getDefault().post(RefreshIpEvent())
                    }

                    0, 4 -> {
                        fragment.cancelConnectJob()
                        fragment.setWaitingFlag(false)
                        // When ntpSynced is set, it is cleared and this one stop skips
                        // resetSessionAndAds. Otherwise the session and ads are reset.
                        if (NtpClock.ntpSynced) {
                            NtpClock.ntpSynced = false
                        } else {
                            HomeFragment.resetSessionAndAds()
                        }
                        // When the message passes containsNoSpace, the failed_to_not_space toast
                        // is shown. It is skipped if the fragment has no activity attached.
                        if (message.containsNoSpace()) {
                            val activity = fragment.activity
                            if (activity != null) {
                                AppUtils.showLongToast(activity, activity.getString(R.string.failed_to_not_space))
                            }
                        }
                        // Both values are captured before isVipActive is cleared for the video
                        // flow. The speed figures and the video stop call below therefore use the
                        // values from before this event.
                        val inVideoFlow = fragment.vpnViewModel.isVideoFlow
                        val wasVipActive = fragment.vpnViewModel.isVipActive
                        if (inVideoFlow) fragment.vpnViewModel.isVipActive = false
                        // Blank messages become null. A non-blank message is remembered in
                        // lastCountry. Otherwise stopReason falls back to the earlier lastCountry,
                        // then to "unknown". For example, an empty message with lastCountry
                        // "timeout_x" yields "timeout_x".
                        val givenReason = message?.takeIf { it.isNotBlank() }
                        if (givenReason != null && givenReason.isNotBlank()) {
                            fragment.vpnViewModel.lastCountry = givenReason
                        }
                        val stopReason = givenReason ?: fragment.vpnViewModel.lastCountry.ifBlank { "unknown" }

                        // shouldUpdateUi is true when isFastNode is false and either a video flow
                        // is running or isVipActive is true.
                        val shouldUpdateUi = !fragment.vpnViewModel.isFastNode &&
                            ((!fragment.vpnViewModel.isVideoFlow && fragment.vpnViewModel.isVipActive) || fragment.vpnViewModel.isVideoFlow)

                        if (shouldUpdateUi) {
                            val tickMillis = PremiumUtils.getTickMillis()
                            // isFastNode is set before logging, so later stop events skip this
                            // block until the connected path clears it again.
                            fragment.vpnViewModel.isFastNode = true

                            // Peak speeds and the total are reported only when isVipActive was
                            // true at entry. Otherwise all three are 0.
                            val down = if (wasVipActive) NodeSpeedMonitor.peakDownloadSpeed else 0L
                            val up = if (wasVipActive) NodeSpeedMonitor.peakUploadSpeed else 0L
                            val all = if (wasVipActive) NodeSpeedMonitor.totalTransferred else 0L

                            val videoMode = fragment.vpnViewModel.isVideoFlow
                            val autoChoose = fragment.vpnViewModel.isLoading

                            // This applies only to stops on the "fast" server tag whose reason is
                            // not a user stop reason. A tick of 0 or less sets the refetch flag. A
                            // tick from 1 to 299999 ms records a timestamp. A tick of 300000 ms or
                            // more records nothing.
                            if (ServerState.serverTag == "fast" &&
                                !HomeFragment.userStopReasons.contains(stopReason)
                            ) {
                                if (tickMillis <= 0L) {
                                    e_2.i().putBoolean("ufo_fast_force_refetch", true)
                                } else if (tickMillis < 300000L) {
                                    // The load, add and save run under RemoteConfigUtils.lock, so
                                    // concurrent writers cannot drop each other's timestamps.
                                    synchronized(RemoteConfigUtils.lock) {
                                        val list = RemoteConfigUtils.loadFastShortFinishes()
                                        list.add(System.currentTimeMillis())
                                        RemoteConfigUtils.saveFastShortFinishes(list)
                                    }
                                }
                            }
                            // The log runs in the fragment's lifecycleScope and is cancelled if
                            // the fragment's lifecycle ends first.
                            fragment.lifecycleScope.launch {
                                fragment.logConnection(
                                    stopReason,
                                    tickMillis,
                                    down,
                                    up,
                                    all,
                                    videoMode,
                                    autoChoose
                                )
                            }
                        }
                        // A failure is reported only when isVipActive is still false, isLoading is
                        // true and no video flow is running.
                        if (!fragment.vpnViewModel.isVipActive && fragment.vpnViewModel.isLoading && !fragment.vpnViewModel.isVideoFlow) {

                                if (!(fragment.requireActivity() as MainActivity).isFirstLaunch) {
                                    (fragment.requireActivity() as MainActivity).isFirstLaunch = true
                                    // The checks are tried in order and ignore case for the
                                    // prefixes. For example, "Timeout_tcp" maps to start_timeout.
                                    // Any reason while isStarting is true maps to user_cancel
                                    // before the no-space check is reached.
                                    val code = when {
                                        stopReason.startsWith("timeout", ignoreCase = true) -> {
                                            "start_timeout"}
                                        stopReason.startsWith("user", ignoreCase = true) -> {
                                            "user_cancel"}
                                        fragment.vpnViewModel.isStarting -> {
                                            "user_cancel"}
                                        stopReason.containsNoSpace() -> {
                                            "no_space"
                                            }
                                        else -> "core_error"
                                    }

                                    val attemptId = fragment.vpnViewModel.lastServerName
                                    val extras = ReasonExtras(stopReason, 8)
                                    val resultProbe = NetworkProbe()
                                    resultProbe.register("cf2_con_result", EventBundleWriter(attemptId, "fail", code, extras))
                                    resultProbe.flushLogs()
                                    fragment.reportConnectFailure(stopReason)

                                    // No-space messages already got their toast above, and
                                    // isStarting counts as a user cancel, so the failed toast is
                                    // skipped for both.
                                    if (!message.containsNoSpace() && !fragment.vpnViewModel.isStarting) {
                                        fragment.showConnectFailedToast()
                                    }
                                }
                        }

                        // isStarting is cleared only after the code mapping and the toast check
                        // above have read it. Moving this line earlier would change those results.
                        fragment.vpnViewModel.isStarting = false
                        fragment.watchdogJob?.cancel()
                        fragment.forceStoppedState()
                        // A reconnect waits for this stop (connectCoroutine2's reconnect_switch): its
                        // watchdog, cancelled above, is armed again and connects once the stop settled.
                        if (fragment.pendingAutoReconnect && message == "reconnect_switch") {
                            fragment.scheduleWatchdog(0, "reconnect_switch", true)
                        }

                        ConnectionHelper.launchRefresh(false)

                        // The captured inVideoFlow is used here, because isVipActive may have been
                        // changed above.
                        if (inVideoFlow) {
                            fragment.lifecycleScope.launch {
                                fragment.onVideoFlowStopped()
                            }
                        }

                        // The help dialog needs a help time of 0, a reconnecting view model and
                        // the "record_net_success" flag. When the fragment is not resumed,
                        // isSelectingCountry is set instead of showing the dialog.
                        if (AppPrefs.getShowHelpTime() == 0L && fragment.vpnViewModel.isReconnecting) {
                            if (e_2.i().getBoolean("record_net_success", false)) {
                                if (fragment.isResumed) {
                                    fragment.showHelpDialog()
                                } else {
                                    fragment.vpnViewModel.isSelectingCountry = true
                                }
                            }
                        }

                        EventBus.getDefault().post(RefreshIpEvent())
                    }

                    else -> {
                    }
                }
            }

            5 -> {
                // Kind 5 ignores the Int's value, and the cast only checks its type.
                input as Int
                fragment.updateFeedbackEntry()
            }

            6 -> {
                val hide = input as Boolean
                // Kind 6 returns without change when the binding is null. Otherwise it hides the
                // action row on true and shows it on false.
                val currentBinding = fragment.binding ?: return
                (currentBinding as HomeScreenBinding?)?.actionRow?.visibility = if (hide) View.GONE else View.VISIBLE
            }

            7 -> {
                val scenes = input as Pair<*, *>
                // normal is true when freePremiumHubTime is positive or exactly -1.
                val normal = AppPrefs.freePremiumHubTime > 0 || AppPrefs.freePremiumHubTime == -1L
                // The first pair element picks the footer text. "trial" gives trial content when
                // normal and trial_time_end otherwise. "buy" gives the buy content. Anything else
                // gives an empty string.
                val text = (if (scenes.first == "trial") {
                    if (normal) R.string.premium_hub_trial_content else R.string.trial_time_end
                } else if (scenes.first == "buy") {
                    R.string.premium_hub_buy_content
                } else {
                    null
                })?.let { fragment.getString(it) } ?: ""

                val bottomExtraText = fragment.getString(R.string.unlock_4k_pleasure)
                val spannable = SpannableString(bottomExtraText)
                // The font span is applied only while a context is attached. Without one, the text
                // is set with no span.
                fragment.context?.let { ctx ->
                    val warmtwo = FontResources.loadFont(R.font.montserrat_regular, ctx)
                    // The span covers the single character where "4k" starts in the lowercased
                    // text.
                    val index = runCatching { bottomExtraText.lowercase().indexOf("4k") }.getOrElse { 0 }
                    spannable.setSpan(
                        CustomTypefaceSpan2(warmtwo!!),
                        index,
                        index + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                (fragment.binding as? HomeScreenBinding)?.extraSubText?.text = spannable

                (fragment.binding as? HomeScreenBinding)?.footerText?.text = text
                (fragment.binding as? HomeScreenBinding)?.extraText?.text = fragment.getString(if (normal) R.string.switch_server else R.string.go_unlimited)

                fragment.updateSection("hub_state_changed")
                // Only the "trial" and "buy" scenes log a show event. The other updates above
                // happen for any scene.
                if (scenes.first == "trial") {
                    Analytics.logEvent("ph_trial_show", null)
                } else if (scenes.first == "buy") {
                    Analytics.logEvent("ph_pay_show", null)
                }
            }

            8 -> {
                val min = input as String
                // Kind 8 takes a minutes string and ignores an empty one.
                if (min.isEmpty()) return
                // now adds the NTP offset to the device clock. An active VIP, meaning the
                // expiration is later than now and payStatus is not "8", only updates the section
                // and returns.
                val now = AppPrefs.getNtpOffsetMs() + System.currentTimeMillis()
                val vipExpirationTime = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time")
                if (vipExpirationTime > now && AppPrefs.payStatus != "8") {
                    fragment.updateSection("is vip")
                    return
                }

                // "0" shows the trial-ended texts and launches PremiumFor4kActivity through
                // premiumResult, then sets textFlow to "". If the activity is not a MainActivity,
                // only the texts change.
                if (min == "0") {
                    (fragment.binding as? HomeScreenBinding)?.extraText?.text = fragment.getString(R.string.go_unlimited)
                    (fragment.binding as? HomeScreenBinding)?.footerText?.text = fragment.getString(R.string.trial_time_end)
                    val warm = fragment.activity as? MainActivity
                    warm?.let {
                        val warmtwo = Intent(it, PremiumFor4kActivity::class.java)
                        it.premiumResult.launch(warmtwo)
                        AppPrefs.textFlow.value = ""
                    }
                } else if (min == "-2") {
                    (fragment.binding as? HomeScreenBinding)?.extraText?.text = fragment.getString(R.string.switch_server)
                    (fragment.binding as? HomeScreenBinding)?.footerText?.text = fragment.getString(R.string.premium_hub_trial_content)
                } else if (min == fragment.vpnViewModel.defaultCode) {
                    fragment.updateSection("hub countdown finish")
                    // When the value equals defaultCode, the countdown is finished: the section is
                    // updated and the secondary scope is cancelled. Any other value is formatted
                    // into trial_time.
                    AppPrefs.secondaryScope?.cancel()
                } else {
                    (fragment.binding as? HomeScreenBinding)?.extraText?.text = fragment.getString(R.string.go_unlimited)
                    (fragment.binding as? HomeScreenBinding)?.footerText?.text = fragment.getString(R.string.trial_time, min)
                }
            }

            9 -> {
                // Kind 9 fills the event Bundle with the common parameters and the current server
                // details. Unlike kinds 11 and 12, it adds "type" and has no "ping".
                val bundle = input as Bundle
                AnalyticsHelper.putCommonParams(bundle)
                bundle.putString("startstate", AppPrefs.getFirstCountry())
                bundle.putString("endip", ServerState.emptyServer.host)
                bundle.putString("endstate", ServerState.emptyServer.code)
                bundle.putString("endtype", ServerState.serverTag)
                bundle.putString("endtype2", ServerState.countryOrLocation)
                bundle.putString("origin", NodeStore.fallbackTag)
                bundle.putString("protocol", ServerState.mapProtocolToGroup(ServerState.emptyServer.protocol))
                bundle.putString("type", ServerState.connectMode)
                bundle.putString("network", fragment.vpnViewModel.networkType)
                bundle.putInt("retry", if (AppPrefs.initialized) 1 else 0)
                bundle.putString("mode", AppPrefs.routingMode)
            }

            10 -> {
                val t = input as Throwable?
                if (t != null && !ServiceStatus.isTransitioning && !ServiceStatus.isStarted()) {
                    fragment.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        fragment.handleServiceError()
                    }
                }
            }

            11 -> {
                // Kind 11 is the "con_success" writer. It adds "times" from
                // ServerState.elapsedBucket, a fixed "tries" of "0", and "ping", which is true
                // only for a positive speed.
                val bundle = input as Bundle
                AnalyticsHelper.putCommonParams(bundle)
                bundle.putString("startstate", AppPrefs.getFirstCountry())
                bundle.putString("endip", ServerState.emptyServer.host)
                bundle.putString("endstate", ServerState.emptyServer.code)
                bundle.putString("endtype", ServerState.serverTag)
                bundle.putString("endtype2", ServerState.countryOrLocation)
                bundle.putString("times", ServerState.elapsedBucket)
                bundle.putString("tries", "0")
                bundle.putString("origin", NodeStore.fallbackTag)
                bundle.putString("protocol", ServerState.mapProtocolToGroup(ServerState.emptyServer.protocol))
                bundle.putBoolean("ping", ServerState.emptyServer.speed > 0.0)
                bundle.putString("network", fragment.vpnViewModel.networkType)
                bundle.putInt("retry", if (AppPrefs.initialized) 1 else 0)
                bundle.putString("mode", AppPrefs.routingMode)
            }

            12 -> {
                // Kind 12 matches kind 11 except that it leaves out "times" and "tries".
                val bundle = input as Bundle
                AnalyticsHelper.putCommonParams(bundle)
                bundle.putString("startstate", AppPrefs.getFirstCountry())
                bundle.putString("endip", ServerState.emptyServer.host)
                bundle.putString("endstate", ServerState.emptyServer.code)
                bundle.putString("endtype", ServerState.serverTag)
                bundle.putString("endtype2", ServerState.countryOrLocation)
                bundle.putString("origin", NodeStore.fallbackTag)
                bundle.putString("protocol", ServerState.mapProtocolToGroup(ServerState.emptyServer.protocol))
                bundle.putBoolean("ping", ServerState.emptyServer.speed > 0.0)
                bundle.putString("network", fragment.vpnViewModel.networkType)
                bundle.putInt("retry", if (AppPrefs.initialized) 1 else 0)
                bundle.putString("mode", AppPrefs.routingMode)
            }
            else -> {

                // The final branch skips the common parameters and writes only the endpoint,
                // protocol group, network and retry values.
                val bundle = input as Bundle
                bundle.putString("endip", ServerState.emptyServer.host)
                bundle.putString("protocol", ServerState.mapProtocolToGroup(ServerState.emptyServer.protocol))
                bundle.putString("network", fragment.vpnViewModel.networkType)
                bundle.putInt("retry", if (AppPrefs.initialized) 1 else 0)
            }
        }
    }
}
